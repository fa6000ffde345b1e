package obrefen.ui

import com.brisania.musicplayer.feature.song_selector.ObreFenAction
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel

/**
 * Handles query change events.
 * Dispatches ObreFenAction.Search to the ViewModel.
 */
class QueryChangeHandler(private val viewModel: ObreFenViewModel) : Function1<String, Unit> {
    /**
     * Runs on every text change, dispatching the full current text, including an empty string.
     */
    override fun invoke(query: String) {
        viewModel.dispatch(ObreFenAction.Search(query))
    }
}
