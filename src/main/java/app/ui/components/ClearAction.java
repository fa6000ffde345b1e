/*
 * Removes the state's current item from the player in a favorite-flipped form, and does nothing
 * when no player was given.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.model.MediaItem;
import app.ui.cyvovia.PlayerState;
import app.player.PlaybackController;

public final class ClearAction implements Function0 {
    public final PlaybackController player;

    public final PlayerState state;

    public ClearAction(PlayerState state, PlaybackController player) {
        this.player = player; this.state = state;
    }

    @Override
    public Object invoke() {
        // Only player is null-checked; state and its currentItem must be non-null. For an item
        // whose isFavorite is true, MediaItem.withFavorite is called with false and its result
        // goes to removeItem.
        if (player != null) { MediaItem item = state.currentItem; player.removeItem(MediaItem.withFavorite(item, !item.isFavorite)); }
        return Unit.INSTANCE;
    }
}
