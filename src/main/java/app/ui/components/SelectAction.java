/*
 * Applies a Boolean by kind: kind 0 plays on true and pauses on false, and other kinds pass it to
 * AudioEffectManager.setEnabled.
 */
package app.ui.components;

import com.brisania.basic_library.audio.AudioEffectManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.player.PlaybackController;

public final class SelectAction implements Function1 {
    public final int kind;

    public final Object target;

    public SelectAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // A null PlaybackController makes kind 0 a no-op. A null or non-Boolean value throws on
        // unboxing in both branches.
        switch (kind) { case 0: { if ((boolean) (Boolean) value) { if (((PlaybackController) target) != null) ((PlaybackController) target).play(); } else { if (((PlaybackController) target) != null) ((PlaybackController) target).pause(); } return Unit.INSTANCE; } default: { ((AudioEffectManager) target).setEnabled((boolean) (Boolean) value); return Unit.INSTANCE; } }
    }
}
