/*
 * Action that sets shuffle to the opposite of state.shuffleEnabled on the captured controller, so
 * false leads to setShuffle(true). A null controller makes it a no-op.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class ToggleShuffleAction implements Function0 {
    public final PlaybackController controller;
    public final PlayerState state;

    public ToggleShuffleAction(PlayerState state, PlaybackController controller) {
        this.controller = controller;
        this.state = state;
    }

    @Override // Function0
    public Object invoke() {
        if (controller != null) {
            controller.setShuffle(!state.shuffleEnabled);
        }
        return Unit.INSTANCE;
    }
}
