/*
 * Calls ColoredCard again with the captured enabled flag, RuleCardType, ColorScheme, modifier and
 * content whenever invoked with a Composer, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ColorScheme;
import app.rules.RuleCardType;

public final class ScaffoldInvoker implements Function2 {
    public final boolean enabled;

    public final RuleCardType config;

    /**
     * Passed to ColoredCard as given and not read in this class.
     */
    public final ColorScheme theme;

    public final Modifier modifier;

    public final Function0 content;

    public final int changed;

    public ScaffoldInvoker(boolean enabled, RuleCardType config, ColorScheme theme, Modifier modifier, Function0 content, int changed) {
        this.enabled = enabled; this.config = config; this.theme = theme; this.modifier = modifier; this.content = content; this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second invoke argument is only unboxed. The flags are the captured changed with bit
        // 0 forced, so 10 becomes 11 before updateChangedFlags remaps it.
        ColoredCardKt.ColoredCard(enabled, config, theme, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return Unit.INSTANCE;
    }
}
