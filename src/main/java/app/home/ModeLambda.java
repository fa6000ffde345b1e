/*
 * Compose lambda that draws HomeScreen when mode is 0 and MusicHeader for any other mode, passing
 * the composer and the captured flags. It always returns Unit.INSTANCE.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import app.permissions.ui.PermissionScreenKt;



public final class ModeLambda implements Function2 {
    public final int mode;
    public final int flags;

    /**
     * Takes flags before mode, the reverse of the field order.
     */
    public ModeLambda(int flags, int mode) {
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        Unit analyticsEvent;
        Composer castComposer = (Composer) composer;
        ((Integer) intValue).intValue();
        switch (mode) {
            case 0:
                HomeScreenKt.HomeScreen(castComposer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                analyticsEvent = Unit.INSTANCE;
                break;
            default:
                PermissionScreenKt.MusicHeader(castComposer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                analyticsEvent = Unit.INSTANCE;
                break;
        }
        return analyticsEvent;
    }
}
