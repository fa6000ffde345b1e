/*
 * One Kotlin action class with three behaviours, selected by variant and fixed by whichever
 * constructor ran. Variant 0 closes an active search or else starts one. Variant 1 launches the
 * playlist-sheet coroutine. Variant 2 shows a rewarded ad. The four Object fields hold different
 * types per variant, so each case's casts rely on the constructor that set variant.
 */
package app.discover;

import android.app.Activity;

import app.ads3.RewardedAdCallback;
import app.player.PlaybackController;
import app.ui.playlist2.OpenPlaylistSheetCoroutine;
import app.ui.sheet.AdConfig;

import kotlin.collections.CollectionsKt;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;
import com.brisania.musicplayer.feature.discover.DiscoverViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DiscoverAdsAction implements Function0 {

    /**
     * 0 for the view-model constructor, 1 for the coroutine-scope constructor and 2 for the
     * AdConfig constructor; no other value is produced.
     */
    public final int variant;
    /**
     * Field types vary by variant; e.g. $state is an Activity in variant 2, a search flag in
     * variant 0 and the playlist sheet state in variant 1.
     */
    public final Object $viewModel;
    public final Object $state;
    public final Object $queryState;
    public final Object $onSearch;
    public DiscoverAdsAction(AdConfig config, Function0 onSearch, Activity activity, AdsViewModel adsViewModel) {
        this.variant = 2;
        this.$viewModel = adsViewModel;
        this.$state = activity;
        this.$queryState = config;
        this.$onSearch = onSearch;
    }
    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                    MutableState state$delegate = (MutableState) this.$state;
                    // Closing a search clears the active flag, the query text and the new-releases
                    // list together, so the screen does not keep stale results.
                    if (DiscoverScreen.isSearchActive(state$delegate)) {
                        state$delegate.setValue(Boolean.FALSE);
                        ((MutableState) this.$queryState).setValue("");
                        DiscoverViewModel viewModel = (DiscoverViewModel) this.$viewModel;
                        java.util.List list = CollectionsKt.emptyList();
                        viewModel.mutableNewReleases.setValue(list);
                    } else {
                        ((Function0) this.$onSearch).invoke();
                    }
                    return Unit.INSTANCE;

            case 1:
                    // Starts the coroutine in the captured scope and returns at once, without
                    // waiting for the sheet logic to run.
                    BuildersKt.launch((CoroutineScope) this.$viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenPlaylistSheetCoroutine((PlaybackController) this.$onSearch, (NavController) this.$queryState, (MutableState) this.$state));
                    return Unit.INSTANCE;

            default:
                    AdsViewModel viewModel2 = (AdsViewModel) this.$viewModel;
                    // The callback receives the same config, activity and onSearch that this
                    // action captured.
                    RewardedAdCallback callback = new RewardedAdCallback(
                            (AdConfig) this.$queryState,
                            (Activity) this.$state,
                            (Function0) this.$onSearch
                    );
                    viewModel2.showRewardedAd((Activity) this.$state, callback);
                    return Unit.INSTANCE;
        }
    }
    public DiscoverAdsAction(DiscoverViewModel viewModel, Function0 onSearch, MutableState state$delegate, MutableState queryState$delegate) {
        this.variant = 0;
        this.$viewModel = viewModel;
        this.$onSearch = onSearch;
        this.$state = state$delegate;
        this.$queryState = queryState$delegate;
    }
    /**
     * Note the field reuse: the NavController goes into $queryState and the PlaybackController
     * into $onSearch.
     */
    public DiscoverAdsAction(CoroutineScope coroutineScope, PlaybackController playbackController, NavController updateNeeded, MutableState showPlaylistSheet) {
        this.variant = 1;
        this.$viewModel = coroutineScope;
        this.$onSearch = playbackController;
        this.$queryState = updateNeeded;
        this.$state = showPlaylistSheet;
    }
}
