/*
 * Kotlin action with three behaviours chosen by the variant passed in. Variant 0 clears a query
 * state and empties the new-releases list. Variant 1 turns on ad-free mode, shows a short toast
 * and sets a flag to false. Any other value adds a media item to a playback controller if one is
 * present.
 */
package app.discover;

import android.content.Context;
import android.widget.Toast;

import app.ads3.AdTriggerManager;
import app.model.MediaItem;
import app.player.PlaybackController;

import kotlin.collections.CollectionsKt;

import com.brisania.musicplayer.R;
import com.brisania.musicplayer.feature.discover.DiscoverViewModel;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscoverToastAction implements Function0 {

    public final int variant;
    public final Object receiver;
    public final Object argument;
    /**
     * receiver and argument must match the variant: view model and query state for 0, Context and
     * flag state for 1, playback controller and MediaItem otherwise.
     */
    public DiscoverToastAction(Object receiver, int variant, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }
    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                    ((MutableState) this.argument).setValue("");
                    DiscoverViewModel viewModel = (DiscoverViewModel) this.receiver;
                    java.util.List list = CollectionsKt.emptyList();
                    viewModel.mutableNewReleases.setValue(list);
                    return Unit.INSTANCE;

            case 1:
                    // Updates the global ad-free state shared through AdTriggerManager, not a
                    // per-screen value, before any UI feedback.
                    AdTriggerManager.adFreeState.setValue(Boolean.TRUE);
                    Context ctx = (Context) this.receiver;
                    Toast.makeText(ctx, ctx.getString(R.string.ad_free_active), Toast.LENGTH_SHORT).show();
                    ((MutableState) this.argument).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;

            default:
                    PlaybackController playbackController = (PlaybackController) this.receiver;
                    // A null controller silently skips the add.
                    if (playbackController != null) {
                        playbackController.addItem((MediaItem) this.argument);
                    }
                    return Unit.INSTANCE;
        }
    }
}
