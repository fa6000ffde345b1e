/*
 * Runs when the playlist sheet is confirmed. It reads the current sheet state and dispatches
 * either a create or an update action to the view model, then pops the navigation back stack to
 * close the sheet.
 */
package app.playlist;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import androidx.navigation.NavController;


import app.model.PlaylistMode;

import app.model.Playlist;

import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel;

public final class PlaylistSheetAction implements Function0 {

    public final PlaylistSheetViewModel $viewModel;
    public final State $uiState;
    public final PlaylistMode $mode;
    public final NavController $onDismiss;

    public PlaylistSheetAction(State uiStateHolder, NavController playlistSheetCallback, PlaylistSheetViewModel playlistSheetViewModel, PlaylistMode playlistMode) {
        this.$mode = playlistMode;
        this.$viewModel = playlistSheetViewModel;
        this.$onDismiss = playlistSheetCallback;
        this.$uiState = uiStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is read when the action runs, not when it is constructed, so the name typed by
        // that moment is the one sent.
        if (this.$mode == PlaylistMode.NEW) {
            this.$viewModel.dispatch(new com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetAction.CreatePlaylist(((PlaylistState)this.$uiState.getValue()).getPlaylistName()));
        } else {
            // Copy of the playlist with only the name changed.
            Playlist playlist = ((PlaylistState)this.$uiState.getValue()).getPlaylist();
            // Every mode other than NEW takes this branch, so the state must hold a playlist here;
            // a null one would throw on getId.
            this.$viewModel.dispatch(new com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetAction.UpdatePlaylist(playlist.copy(playlist.getId(), playlist.getIcon(), ((PlaylistState)this.$uiState.getValue()).getPlaylistName(), playlist.getSongs(), playlist.isDefault())));
        }
        this.$onDismiss.popBackStack();
        return Unit.INSTANCE;
    }
}
