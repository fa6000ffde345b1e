/*
 * Builds the restart callback for the language screen: when invoked with a composer it calls
 * LanguageScreen again with the same NavController and adjusted change flags.
 */
package app.compose;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;




/**
 * The two-argument callback takes a Composer and a boxed Integer and always returns Unit.INSTANCE.
 */
public final class RecomposeWithFlagsAction implements Function2 {
    public final NavController callback;
    /**
     * Change mask captured from the earlier LanguageScreen call and reused on every invoke.
     */
    public final int changed;

    public RecomposeWithFlagsAction(final NavController callback, final int changed) {
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Setting the lowest bit of the saved mask before updateChangedFlags means LanguageScreen
        // never receives the raw mask.
        LanguageScreenKtKt.LanguageScreen(this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
