/*
 * Supplies a new PlayerState each time it is invoked.
 */
package app.ui.cyvovia;

import kotlin.jvm.functions.Function0;

public final class PlayerStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new PlayerState();
    }
}
