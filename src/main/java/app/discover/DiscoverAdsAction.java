package app.discover;

import android.app.Activity;

import app.ads3.RewardedAdCallback;
import app.player.PlaybackController;
import app.ui.playlist2.OpenPlaylistSheetCoroutine;
import app.ui.sheet.AdConfig;

import collections.EmptyItems;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;
import com.brisania.musicplayer.feature.discover.DiscoverViewModel;

import launcher.CoroutineLauncher;

import navigation.Callback;

import runtime.UiState;

import scope.TaskScope;

/**
 * Three actions, chosen by variant. The fields are named for variant 0, so each constructor stores
 * different types in them, and invoke's casts must match.
 */
public final class DiscoverAdsAction implements functions.Action {

    public final int variant;
    public final Object $viewModel;
    public final Object $state;
    public final Object $queryState;
    public final Object $onSearch;
    /**
     * Variant 2 stores the ads view model, the activity, the ad config and the reward action.
     */
    public DiscoverAdsAction(AdConfig config, functions.Action onSearch, Activity activity, AdsViewModel adsViewModel) {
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
                    UiState state$delegate = (UiState) this.$state;
                    // Same search toggle as DiscoverSearchAction variant 0.
                    if (DiscoverScreen.isSearchActive(state$delegate)) {
                        state$delegate.setValue(Boolean.FALSE);
                        ((UiState) this.$queryState).setValue("");
                        DiscoverViewModel viewModel = (DiscoverViewModel) this.$viewModel;
                        EmptyItems list = EmptyItems.INSTANCE;
                        viewModel.mutableNewReleases.updateState(null, list);
                    } else {
                        ((functions.Action) this.$onSearch).invoke();
                    }
                    return common.UnitValue.INSTANCE;

            case 1:
                    // Opens the playlist sheet in a coroutine on the given scope.
                    CoroutineLauncher.launch((TaskScope) this.$viewModel, null, null, new OpenPlaylistSheetCoroutine((PlaybackController) this.$onSearch, (Callback) this.$queryState, (UiState) this.$state, null), 3);
                    return common.UnitValue.INSTANCE;

            default:
                    AdsViewModel viewModel2 = (AdsViewModel) this.$viewModel;
                    // The callback gets the ad config, the activity and the action that runs on
                    // reward.
                    RewardedAdCallback callback = new RewardedAdCallback(
                            (AdConfig) this.$queryState,
                            (Activity) this.$state,
                            (functions.Action) this.$onSearch
                    );
                    viewModel2.showRewardedAd((Activity) this.$state, callback);
                    return common.UnitValue.INSTANCE;
        }
    }
    public DiscoverAdsAction(DiscoverViewModel viewModel, functions.Action onSearch, UiState state$delegate, UiState queryState$delegate) {
        this.variant = 0;
        this.$viewModel = viewModel;
        this.$onSearch = onSearch;
        this.$state = state$delegate;
        this.$queryState = queryState$delegate;
    }
    /**
     * Variant 1 stores the scope, the controller, the update callback and the sheet state.
     */
    public DiscoverAdsAction(TaskScope coroutineScope, PlaybackController playbackController, Callback updateNeeded, UiState showPlaylistSheet) {
        this.variant = 1;
        this.$viewModel = coroutineScope;
        this.$onSearch = playbackController;
        this.$queryState = updateNeeded;
        this.$state = showPlaylistSheet;
    }
}
