package app.ui.components;

import app.util.MediaItemChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.cyvovia.PlayerState;
import app.player.PlaybackController;
import androidx.navigation.NavController;

public final class NavigateBackAction implements Function0 {
    public final int kind;

    public final PlayerState state;

    public final Object target;

    public NavigateBackAction(PlayerState state, Object target, int kind) {
        this.kind = kind;
        this.state = state; this.target = target;
    }

    @Override
    public Object invoke() {
        // Kind 0 opens the "music-player" route only when a current item is present. Other kinds
        // switch between play and pause from isPlaying and do nothing without a controller.
        switch (kind) { case 0: { if (MediaItemChecks.INSTANCE.isValid(state.currentItem)) ((NavController) target).navigate("music-player"); return Unit.INSTANCE; } default: { if (state.isPlaying) { if (((PlaybackController) target) != null) ((PlaybackController) target).pause(); } else { if (((PlaybackController) target) != null) ((PlaybackController) target).play(); } return Unit.INSTANCE; } }
    }
}
