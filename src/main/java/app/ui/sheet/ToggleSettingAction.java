/*
 * Action that makes a copy of the current MediaItem with isFavorite negated, via
 * MediaItem.withFavorite, and passes it to removeItem on the captured controller.
 */
package app.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.MediaItem;
import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class ToggleSettingAction implements Function0 {
    public final PlaybackController controller;
    public final PlayerState state;

    public ToggleSettingAction(PlayerState state, PlaybackController controller) {
        this.controller = controller;
        this.state = state;
    }

    @Override // Function0
    public Object invoke() {
        // The current item is read only when a controller exists, so a null controller does
        // nothing. A null currentItem fails with a NullPointerException.
        if (controller != null) {
            PlaybackController controller = this.controller;
            MediaItem item = state.currentItem;
            MediaItem updated = MediaItem.withFavorite(item, !item.isFavorite);
            controller.removeItem(updated);
        }
        return Unit.INSTANCE;
    }
}
