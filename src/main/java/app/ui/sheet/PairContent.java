/*
 * Restart body that re-calls ActionButtons with the two actions captured at construction. The
 * Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairContent implements Function2<Composer, Integer, Unit> {
    public final Function0 first;
    public final Function0 second;
    public final int $changed;

    public PairContent(Function0 first, Function0 second, int $changed) {
        this.first = first;
        this.second = second;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced before updateChangedFlags normalises the
        // mask.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 first = this.first;
        Function0 second = this.second;
        // first and second share the type Function0 and are forwarded in that order. Swapping them
        // at construction silently swaps what ActionButtons receives.
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.ActionButtons(first, second, composer, $changed1);
        return Unit.INSTANCE;
    }
}
