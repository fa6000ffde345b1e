package app.ui.cyvovia;

import app.functions.Action;

public final class PlayerStateFactory implements Action {
    @Override
    public final Object invoke() {
        // Returns a new PlayerState on every call; nothing is cached.
        return new PlayerState(0);
    }
}
