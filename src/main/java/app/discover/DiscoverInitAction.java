/*
 * Kotlin action with two behaviours chosen by the caller's variant. Variant 0 launches a
 * trending-load coroutine in the view model's own scope. Any other value skips to the next track
 * on a playback controller.
 */
package app.discover;

import app.player.PlaybackController;

import com.brisania.musicplayer.feature.discover.DiscoverViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscoverInitAction implements Function0 {

    public final int variant;
    public final Object $viewModel;
    /**
     * The caller must pass a viewModel matching the variant: a DiscoverViewModel for 0, or a
     * PlaybackController (which may be null) for any other value, or the cast in invoke fails.
     */
    public DiscoverInitAction(int variant, Object viewModel) {
        this.variant = variant;
        this.$viewModel = viewModel;
    }
    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                    DiscoverViewModel viewModel = (DiscoverViewModel) this.$viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTrendingCoroutine(viewModel, null));
                    return Unit.INSTANCE;

            default:
                    PlaybackController playbackController = (PlaybackController) this.$viewModel;
                    // A null controller makes this action a no-op that still returns Unit.
                    if (playbackController != null) {
                        playbackController.next();
                    }
                    return Unit.INSTANCE;
        }
    }
}
