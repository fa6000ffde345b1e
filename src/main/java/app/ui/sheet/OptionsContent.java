/*
 * Restart body that re-calls TransportControls with the visibility flag, style and four actions
 * captured at construction. The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionsContent implements Function2<Composer, Integer, Unit> {
    public final boolean visible;
    public final PlayerSheetStyle style;
    public final Function0 onOne;
    public final Function0 onTwo;
    public final Function0 onThree;
    public final Function0 onFour;
    public final int $changed;

    /**
     * All four callbacks are Function0, so swapping two compiles but wires a control to the wrong
     * action. They reach TransportControls in the order onOne, onTwo, onThree, onFour.
     */
    public OptionsContent(boolean visible, PlayerSheetStyle style, Function0 onOne, Function0 onTwo, Function0 onThree, Function0 onFour, int $changed) {
        this.visible = visible;
        this.style = style;
        this.onOne = onOne;
        this.onTwo = onTwo;
        this.onThree = onThree;
        this.onFour = onFour;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark this re-run as forced, and the normalised mask goes on as
        // TransportControls' $changed.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.TransportControls(this.visible, this.style, this.onOne, this.onTwo, this.onThree, this.onFour, composer, $changed1);
        return Unit.INSTANCE;
    }
}
