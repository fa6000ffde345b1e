/*
 * Restart lambda that calls StatusBarColorEffect again with the composer it is given.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import com.brisania.musicplayer.feature.cyvovia.CyvoviaKt;



public final class MusicComposeScreen implements Function2 {
    public final int changedBits;

    public MusicComposeScreen(int changedBits) {
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the captured changedBits count: bit 0 is ORed in before updateChangedFlags, and the
        // second invoke argument is unboxed and dropped.
        CyvoviaKt.StatusBarColorEffect(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
