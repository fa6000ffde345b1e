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

    /**
     * For a finishing or destroyed activity, state and onFinish run at once and nothing is
     * registered. Otherwise lifecycle callbacks are registered and a follow-up task is posted 8000
     * ms later. onFinish runs on both paths.
     */
    @Override
    public final void run()
    {
        if( this.activity.isFinishing() || this.activity.isDestroyed() )
        {
            this.state.invoke();
            this.onFinish.invoke();
            return;
        }
        DialogLifecycleCallbacks callbacks = new DialogLifecycleCallbacks( this.activity, this.state );
        this.activity.getApplication().registerActivityLifecycleCallbacks( callbacks );
        AdLoadingDialog.mainHandler.postDelayed( new androidx.media3.exoplayer.audio.i_2( this.state, this.activity, callbacks, 1 ), 8000L );
        this.onFinish.invoke();
    }
}
