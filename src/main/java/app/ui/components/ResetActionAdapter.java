/*
 * Runs one of two resets by kind: kind 0 passes an empty String to a Function1 target, and any
 * other kind calls resetToFlat on an AudioEffectManager target.
 */
package app.ui.components;

import com.brisania.basic_library.audio.AudioEffectManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetActionAdapter implements Function0 {
    public final int kind;

    public final Object target;

    /**
     * target's type must match kind, since invoke casts it without a check.
     */
    public ResetActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) { case 0: { ((Function1) target).invoke((String) ""); return Unit.INSTANCE; } default: { ((AudioEffectManager) target).resetToFlat(); return Unit.INSTANCE; } }
    }
}
