/*
 * Restart body that re-calls MusicPlayerSheetHost with the NavController, SheetBackgroundColor and
 * WindowSizeClass captured at construction. The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.SheetBackgroundColor;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class TrackContent implements Function2<Composer, Integer, Unit> {
    /**
     * player holds the NavController, playlist the SheetBackgroundColor and style the
     * WindowSizeClass, and they are forwarded in that order.
     */
    public final NavController player;
    public final SheetBackgroundColor playlist;
    public final WindowSizeClass style;
    public final int $changed;

    public TrackContent(NavController player, SheetBackgroundColor playlist,
                        WindowSizeClass style, int $changed) {
        this.player = player;
        this.playlist = playlist;
        this.style = style;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced, and the normalised mask goes to
        // MusicPlayerSheetHost.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        NavController player = this.player;
        SheetBackgroundColor playlist = this.playlist;
        WindowSizeClass style = this.style;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.MusicPlayerSheetHost(player, playlist, style, composer, $changed1);
        return Unit.INSTANCE;
    }
}
