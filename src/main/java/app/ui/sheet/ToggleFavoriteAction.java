/*
 * Action that builds a copy of the current MediaItem with isFavorite flipped, through
 * MediaItem.withFavorite, and passes that copy to the controller's removeItem.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.MediaItem;
import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class ToggleFavoriteAction implements Function0 {
    public final PlaybackController controller;
    public final PlayerState state;

    public ToggleFavoriteAction(PlayerState state, PlaybackController controller) {
        this.controller = controller;
        this.state = state;
    }

    @Override // Function0
    public Object invoke() {
        // The state and its current item are read only when a controller is present. A null
        // controller does nothing, while a null currentItem throws here.
        if (controller != null) {
            PlaybackController controller = this.controller;
            MediaItem item = state.currentItem;
            MediaItem updated = MediaItem.withFavorite(item, !item.isFavorite);
            controller.removeItem(updated);
        }
        return Unit.INSTANCE;
    }
}
