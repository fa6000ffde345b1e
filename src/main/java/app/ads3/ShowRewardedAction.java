/*
 * Starts a rewarded ad. It wraps the hour count, both outcome actions and the activity in a
 * RewardResultCallback, then passes that callback and the activity to AdsViewModel.showRewardedAd.
 */
package app.ads3;

import android.app.Activity;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowRewardedAction implements Function0
{
    public final int hours;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final Activity activity;
    public final AdsViewModel viewModel;

    public ShowRewardedAction( int hours, Function0 action, Function0 action2, Activity activity, AdsViewModel adsViewModel )
    {
        this.hours = hours;
        this.onSuccess = action;
        this.onFailure = action2;
        this.activity = activity;
        this.viewModel = adsViewModel;
    }

    @Override
    public final Object invoke()
    {
        int hours = this.hours;
        Function0 onSuccess = this.onSuccess;
        Activity activity = this.activity;
        Function0 onFailure = this.onFailure;
        AdsViewModel viewModel = this.viewModel;
        // The fields are held as hours, success, failure, activity, but RewardResultCallback takes
        // hours, success, activity, failure, so the order is swapped here.
        RewardResultCallback callback = new RewardResultCallback( hours, onSuccess, activity, onFailure );
        viewModel.showRewardedAd( activity, callback );
        return Unit.INSTANCE;
    }
}
