package app.playlist;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import callbacks.Callback;


import app.model.PlaylistMode;

import data.Playlist;

import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetEvent;
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel;

/**
 * Saves the sheet's playlist and then dismisses the sheet.
 */
public final class PlaylistSheetAction implements Function0 {

    public final PlaylistSheetViewModel $viewModel;
    public final State $uiState;
    public final PlaylistMode $mode;
    public final Callback $onDismiss;

    public PlaylistSheetAction(State uiStateHolder, Callback playlistSheetCallback, PlaylistSheetViewModel playlistSheetViewModel, PlaylistMode playlistMode) {
        this.$mode = playlistMode;
        this.$viewModel = playlistSheetViewModel;
        this.$onDismiss = playlistSheetCallback;
        this.$uiState = uiStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // NEW creates a playlist from the typed name; any other mode updates the current playlist
        // with that name.
        if (this.$mode == PlaylistMode.NEW) {
            this.$viewModel.onEvent(new PlaylistSheetEvent.Create(((PlaylistState)this.$uiState.getValue()).name));
        } else {
            // The final argument 27 is a mask passed to Playlist.copy alongside the new name and
            // null.
            this.$viewModel.onEvent(new PlaylistSheetEvent.Update(Playlist.copy(((PlaylistState)this.$uiState.getValue()).playlist, ((PlaylistState)this.$uiState.getValue()).name, null, 27)));
        }
        // Dismissal runs after the event is sent, in both modes.
        this.$onDismiss.dismiss();
        return Unit.INSTANCE;
    }
}
