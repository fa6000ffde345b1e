package app.ui.sheet;

import androidx.compose.runtime.Composer;

import callbacks.Callback;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.SheetBackgroundColor;
import theme.ThemeColors;

/**
 * Restartable wrapper for MusicPlayerSheetHost. player holds a Callback, playlist a
 * SheetBackgroundColor and style a ThemeColors, passed in that order.
 */
public final class TrackContent implements Function2<Composer, Integer, Unit> {
    public final Callback player;
    public final SheetBackgroundColor playlist;
    public final ThemeColors style;
    public final int $changed;

    public TrackContent(Callback player, SheetBackgroundColor playlist,
                        ThemeColors style, int $changed) {
        this.player = player;
        this.playlist = playlist;
        this.style = style;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is set so the re-run is forced instead of being skipped as unchanged.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Callback player = this.player;
        SheetBackgroundColor playlist = this.playlist;
        ThemeColors style = this.style;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.MusicPlayerSheetHost(player, playlist, style, composer, $changed1);
        return Unit.INSTANCE;
    }
}
