/*
 * Starts an ad with a loading dialog. It pauses music for the activity, sets
 * AdTriggerManager.adShowing, and opens the dialog with a DiscoverAdsAction that holds the config,
 * completion action, activity and view model.
 */
package app.ads3;

import android.app.Activity;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;

import app.discover.DiscoverAdsAction;
import app.ui.sheet.AdConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowAdAction implements Function0
{
    public final AdConfig config;
    public final Function0 onComplete;
    public final Activity activity;
    public final AdsViewModel viewModel;

    public ShowAdAction( AdConfig config, Function0 action, Activity activity, AdsViewModel adsViewModel )
    {
        this.activity = activity;
        this.viewModel = adsViewModel;
        this.config = config;
        this.onComplete = action;
    }

    @Override
    public final Object invoke()
    {
        Activity activity = this.activity;
        AdsViewModel viewModel = this.viewModel;
        AdConfig config = this.config;
        Function0 action = this.onComplete;
        int shownCount = AdTriggerManager.adsShownCount;
        // The music pause and the showing flag both come before the dialog request.
        // AdCompletionCallback and RewardResultCallback are the counterparts that clear the flag
        // and resume music.
        AdTriggerManager.pauseMusicForAd( activity );
        AdTriggerManager.adShowing = true;
        AdLoadingDialog.showLoadingDialog( activity, new DiscoverAdsAction( config, action, activity, viewModel ) );
        return Unit.INSTANCE;
    }
}
