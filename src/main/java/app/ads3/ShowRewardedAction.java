package app.ads3;

import android.app.Activity;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;

import M7.AnalyticsEvent;
import Z7.Action;

public final class ShowRewardedAction implements Action
{
    public final int hours;
    public final Action onSuccess;
    public final Action onFailure;
    public final Activity activity;
    public final AdsViewModel viewModel;

    public ShowRewardedAction( int hours, Action action, Action action2, Activity activity, AdsViewModel adsViewModel )
    {
        this.hours = hours;
        this.onSuccess = action;
        this.onFailure = action2;
        this.activity = activity;
        this.viewModel = adsViewModel;
    }

    /**
     * Delegates to showRewardedAd with a RewardResultCallback that runs onSuccess when the reward
     * is earned and onFailure otherwise.
     */
    @Override
    public final Object invoke()
    {
        int hours = this.hours;
        Action onSuccess = this.onSuccess;
        Activity activity = this.activity;
        Action onFailure = this.onFailure;
        AdsViewModel viewModel = this.viewModel;
        // RewardResultCallback takes activity before onFailure, unlike the order of this class's
        // constructor.
        RewardResultCallback callback = new RewardResultCallback( hours, onSuccess, activity, onFailure );
        viewModel.showRewardedAd( activity, callback );
        return AnalyticsEvent.INSTANCE;
    }
}
