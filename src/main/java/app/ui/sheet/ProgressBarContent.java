/*
 * Restart body that re-calls ProgressBar with the position, length, style and seek callback
 * captured at construction. The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressBarContent implements Function2<Composer, Integer, Unit> {
    public final long position;
    public final long length;
    public final PlayerSheetStyle style;
    public final Function1 onSeek;
    public final int $changed;

    /**
     * position and length are both long and are forwarded in that order with no checks, so a
     * position past length reaches ProgressBar unchanged.
     */
    public ProgressBarContent(long position, long length, PlayerSheetStyle style,
                              Function1 onSeek, int $changed) {
        this.position = position;
        this.length = length;
        this.style = style;
        this.onSeek = onSeek;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced before the mask goes to ProgressBar.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        long position = this.position;
        long length = this.length;
        PlayerSheetStyle style = this.style;
        Function1 onSeek = this.onSeek;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.ProgressBar(position, length, style, onSeek, composer, $changed);
        return Unit.INSTANCE;
    }
}
