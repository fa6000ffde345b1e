package app.playlist

import androidx.compose.runtime.State
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetAction
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel

class NameChangeHandler(
    private val viewModel: PlaylistSheetViewModel,
    private val state: State<PlaylistState>,
) : ((String) -> Unit) {
    override fun invoke(value: String) {
        // The length check reads the name already in state, not the new value. Any input is
        // dispatched while the stored name is under 25 characters, including when it is empty.
        if ((state.value.playlistName.length) < 25) {
                viewModel.dispatch(PlaylistSheetAction.ChangePlaylistName(name = value))
            }
    }
}
