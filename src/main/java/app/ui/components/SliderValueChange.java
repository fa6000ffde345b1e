/*
 * Kind 0 forwards a Float to a Function1 target and returns Unit. Other kinds return a Boolean
 * telling whether a Long equals the target MediaItem's audioId; for example, 42 against audioId 42
 * gives true.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.model.MediaItem;

public final class SliderValueChange implements Function1 {
    public final int kind;

    public final Object target;

    public SliderValueChange(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) { case 0: { ((Function1) target).invoke((float) (Float) value); return Unit.INSTANCE; } default: { return ((long) (Long) value) == ((MediaItem) target).audioId; } }
    }
}
