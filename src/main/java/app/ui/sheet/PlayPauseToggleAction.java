/*
 * Zero-argument action that pauses the captured PlaybackController when state.isPlaying is true
 * and calls play() otherwise.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class PlayPauseToggleAction implements Function0 {
    public final PlayerState state;
    public final PlaybackController controller;

    public PlayPauseToggleAction(PlayerState state, PlaybackController controller) {
        this.state = state;
        this.controller = controller;
    }

    @Override // Function0
    public Object invoke() {
        // isPlaying is read on every invoke from the PlayerState captured at construction. A null
        // controller skips both calls, while a null state throws before the check.
        if (this.state.isPlaying) {
            if (controller != null) {
                PlaybackController controller = this.controller;
                controller.pause();
            }
        } else if (controller != null) {
            PlaybackController controller2 = this.controller;
            controller2.play();
        }
        return Unit.INSTANCE;
    }
}
