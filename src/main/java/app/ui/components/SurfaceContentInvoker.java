/*
 * Re-runs LanguageItem with the captured enabled flag, Language, modifier and content when given a
 * Composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.language.Language;

public final class SurfaceContentInvoker implements Function2 {
    public final boolean enabled;

    /**
     * A Language value passed straight to LanguageItem after enabled.
     */
    public final Language state;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public SurfaceContentInvoker(boolean enabled, Language state, Modifier modifier, Function0 content, int changed) {
        this.enabled = enabled; this.state = state; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are derived only from the captured changed with bit 0 set, so 0 turns into 1.
        // The second invoke argument must still be an Integer, or the cast fails.
        LanguageItems.LanguageItem(enabled, state, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
