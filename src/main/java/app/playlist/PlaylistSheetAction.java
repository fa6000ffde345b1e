package app.playlist;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import callbacks.Callback;


import app.model.PlaylistMode;

import app.model.Playlist;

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
            // Copy of the playlist with only the name changed.
            Playlist playlist = ((PlaylistState)this.$uiState.getValue()).playlist;
            this.$viewModel.onEvent(new PlaylistSheetEvent.Update(playlist.copy(playlist.getId(), playlist.getIcon(), ((PlaylistState)this.$uiState.getValue()).name, playlist.getSongs(), playlist.isDefault())));
        }
        // Dismissal runs after the event is sent, in both modes.
        this.$onDismiss.dismiss();
        return Unit.INSTANCE;
    }
}
