/*
 * Handles the Boolean outcome of a rewarded ad. Either way it clears AdTriggerManager.adShowing
 * and resumes music. True logs the hour count and runs the success action; false logs, shows a
 * short toast and runs the failure action.
 */
package app.ads3;

import android.app.Activity;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import logging.AppLogger;
import com.brisania.musicplayer.R;

public final class RewardResultCallback implements Function1
{
    public final int hours;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    /**
     * The argument order is hours, success, activity, failure, which differs from
     * ShowRewardedAction's field order; that class passes them in this order.
     */
    public RewardResultCallback( int hours, Function0 action, Activity activity, Function0 action2 )
    {
        this.hours = hours;
        this.onSuccess = action;
        this.activity = activity;
        this.onFailure = action2;
    }

    @Override
    public final Object invoke( Object obj )
    {
        int hours = this.hours;
        Function0 action = this.onSuccess;
        Activity activity = this.activity;
        Function0 action2 = this.onFailure;
        boolean earned = ((Boolean) obj).booleanValue();
        AdTriggerManager.adShowing = false;
        int shownCount = AdTriggerManager.adsShownCount;
        if( earned )
        {
            AppLogger.Logger.INSTANCE.setTag( "AdTriggerManager" );
            // hours is used only in this log line; no ad-free time is set here.
            AppLogger.Logger.INSTANCE.log( "Rewarded: ad-free for " + hours + "h" );
            AdTriggerManager.resumeMusicAfterAd();
            action.invoke();
        }
        else
        {
            AppLogger.Logger.INSTANCE.setTag( "AdTriggerManager" );
            AppLogger.Logger.INSTANCE.log( "Rewarded: ad skipped or failed" );
            AdTriggerManager.resumeMusicAfterAd();
            // A duration of 0 is Toast.LENGTH_SHORT, and the text comes from the watch_ad string
            // resource.
            Toast.makeText( activity, activity.getString( R.string.watch_ad ), 0 ).show();
            action2.invoke();
        }
        return Unit.INSTANCE;
    }
}
