/*
 * Action that sets timerVisible to true, then turns timerState's integer into a duration in
 * minutes and hands it to onTimerSet.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.DurationUnit;

public final class ShowTimerAction implements Function0 {
    public final Function1 onTimerSet;
    public final MutableState timerVisible;
    public final MutableIntState timerState;

    public ShowTimerAction(Function1 onTimerSet, MutableState timerVisible, MutableIntState timerState) {
        this.onTimerSet = onTimerSet;
        this.timerVisible = timerVisible;
        this.timerState = timerState;
    }

    @Override // Function0
    public Object invoke() {
        // Visibility is set first, so it is already true when onTimerSet runs.
        this.timerVisible.setValue(true);
        // The int is read as minutes, so a timerState of 15 is passed on as a 15-minute duration.
        Object duration = SheetValues.duration(this.timerState.getIntValue(), DurationUnit.MINUTES);
        this.onTimerSet.invoke(duration);
        return Unit.INSTANCE;
    }
}
