/*
 * Starts a background load of a genre's tracks when it is selected, but only if the view model's
 * genre map has no entry for that tag yet. Selecting a genre that is already loaded makes no
 * request.
 */
package app.discover

import androidx.lifecycle.viewModelScope
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.launch

internal class GenreSelectHandler(
    private val viewModel: DiscoverViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val tag = p1 as String
        if (!viewModel.genreTracks.value.containsKey(tag)) {
            viewModel.viewModelScope.launch {
                LoadGenreTask(
                    viewModel = viewModel,
                    genre = tag,
                ).load()
            }
        }
        return Unit
    }
}
