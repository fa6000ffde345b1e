/*
 * Wraps a call to PlaylistSheetScreen as a two-argument composable function. It holds the screen's
 * arguments and change flags so the Compose runtime can run the screen again with the same inputs.
 */
package app.playlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import androidx.navigation.NavController;



import app.model.PlaylistMode;

import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetScreenKt;

public final class PlaylistSheetWrapper implements Function2 {

    public final int $changed;
    public final int $sheetIndex;
    public final PlaylistMode $sheetState;
    public final NavController $onDismiss;

    public PlaylistSheetWrapper(int i, PlaylistMode playlistMode, NavController playlistSheetCallback, int i2) {
        this.$sheetIndex = i;
        this.$sheetState = playlistMode;
        this.$onDismiss = playlistSheetCallback;
        this.$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the held flags before updateChangedFlags, and the Compose
        // runtime treats that bit as a forced re-run.
        PlaylistSheetScreenKt.PlaylistSheetScreen(this.$sheetIndex, this.$sheetState, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
