package app.ui.sheet

import app.model.Playlist
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import kotlinx.coroutines.flow.FlowCollector
import music.player.sheet.SheetEnvironment

/**
 * Suspends for as long as the flow emits, so it runs until its coroutine is cancelled.
 */
// The view model's first collector (ViewModelFactory launches it).
suspend fun MusicPlayerSheetViewModel.collectSheetState() = loadPlaylists(this)

fun SheetEnvironment.playlistsFlow() = playlists

suspend fun loadPlaylists(viewModel: MusicPlayerSheetViewModel) {
    viewModel.environment.playlistsFlow().collect(PlaylistCollector(viewModel))
}

class PlaylistCollector(
    private val viewModel: MusicPlayerSheetViewModel,
) : FlowCollector<List<Playlist>> {
    override suspend fun emit(value: List<Playlist>) {
        // Copies the current state and changes only playlists, so isTimerActive keeps its value.
        viewModel.mutableState.value =
            viewModel.state.value.copy(playlists = value)
    }
}
