/*
 * Decides, when run, how to finish an ad step for an activity. A finishing or destroyed activity
 * gets the AdDialogCallback and then onFinish at once. A live one gets a DismissOnPauseCallback
 * registered on its application, a delayed cleanup on AdLoadingDialog's main handler, and onFinish
 * straight away.
 */
package app.ads3;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class DelayedFinishCheck implements Runnable
{
    public final Activity activity;
    public final AdDialogCallback state;
    public final Function0 onFinish;

    public DelayedFinishCheck( Activity activity, AdDialogCallback adDialogCallback, Function0 action )
    {
        this.activity = activity;
        this.state = adDialogCallback;
        this.onFinish = action;
    }

    @Override
    public final void run()
    {
        // This path registers no listener, so no timer has anything to remove.
        if( this.activity.isFinishing() || this.activity.isDestroyed() )
        {
            this.state.invoke();
            this.onFinish.invoke();
            return;
        }
        DismissOnPauseCallback callbacks = new DismissOnPauseCallback( this.activity, this.state );
        this.activity.getApplication().registerActivityLifecycleCallbacks( callbacks );
        AdDialogCallback state = this.state;
        Activity activity = this.activity;
        // After 8 s the blocker goes and the pause listener is dropped, whether or not the ad showed.
        AdLoadingDialog.INSTANCE.getMainHandler().postDelayed( () -> {
            state.invoke();
            activity.getApplication().unregisterActivityLifecycleCallbacks( callbacks );
        }, 8000L );
        // Runs without waiting for the 8 s timer.
        this.onFinish.invoke();
    }
}
