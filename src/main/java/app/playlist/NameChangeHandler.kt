package app.playlist

import androidx.compose.runtime.State
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetAction
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel

class NameChangeHandler(
    private val viewModel: PlaylistSheetViewModel,
    private val state: State<PlaylistState>,
) : ((String) -> Unit) {
    override fun invoke(value: String) {
        // Input is dispatched while it is at most 25 characters, including when it is empty, or
        // while it shortens a longer stored name.
        if (value.length <= 25 || value.length < state.value.playlistName.length) {
                viewModel.dispatch(PlaylistSheetAction.ChangePlaylistName(name = value))
            }
    }
}
