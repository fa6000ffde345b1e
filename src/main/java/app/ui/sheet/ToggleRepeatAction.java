/*
 * Action that copies the current MediaItem with its isFavorite flag inverted, using
 * MediaItem.withFavorite, and hands the copy to the controller's removeItem.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.MediaItem;
import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class ToggleRepeatAction implements Function0 {
    public final PlaybackController controller;
    public final PlayerState state;

    public ToggleRepeatAction(PlayerState state, PlaybackController controller) {
        this.controller = controller;
        this.state = state;
    }

    @Override // Function0
    public Object invoke() {
        // state.currentItem is read only inside this check, so a null controller does nothing. A
        // null currentItem throws a NullPointerException.
        if (controller != null) {
            PlaybackController controller = this.controller;
            MediaItem item = state.currentItem;
            MediaItem updated = MediaItem.withFavorite(item, !item.isFavorite);
            controller.removeItem(updated);
        }
        return Unit.INSTANCE;
    }
}
