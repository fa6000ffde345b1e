/*
 * Restart lambda that calls FirstPlayRewardDialog again with the PlayerState captured at
 * construction, so each rerun sees the same state object.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import com.brisania.musicplayer.feature.cyvovia.CyvoviaKt;



public final class MusicComposeRecomposer implements Function2 {
    public final PlayerState state;
    public final int changedBits;

    public MusicComposeRecomposer(PlayerState state, int changedBits) {
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The flags come from the captured bits with bit 0 set (4 becomes 5), not from the
        // changedObj argument, which is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        CyvoviaKt.FirstPlayRewardDialog(this.state, composer, changed);
        return Unit.INSTANCE;
    }
}
