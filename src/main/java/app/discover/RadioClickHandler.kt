/*
 * On a radio click, launches a coroutine in the view model's scope that runs PlayRadioCoroutine
 * with the radio's name. It passes a RadioPlayer for this radio as the result callback, and that
 * callback builds and plays the media item.
 */
package app.discover

import androidx.lifecycle.viewModelScope
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.launch

internal class RadioClickHandler(
    private val viewModel: DiscoverViewModel,
) : Function1<JamendoRadio, Unit> {
    override fun invoke(p1: JamendoRadio) {
        val radio = p1 as JamendoRadio
        viewModel.viewModelScope.launch(
            block = PlayRadioCoroutine(
                viewModel = viewModel,
                state = radio.name,
                onResult = RadioPlayer(
                    radio = p1,
                ),
            ),
        )
        return Unit
    }
}
