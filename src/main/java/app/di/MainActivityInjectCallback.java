/*
 * Runs MainActivity field injection when the activity's context becomes available, at most once
 * per activity, through the component that the activity supplies.
 */
package app.di;

import com.brisania.musicplayer.runtime.MainActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjectCallback implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjectCallback(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase activity = this.activity;
        // The injected flag keeps repeated context callbacks from injecting again.
        if (!activity.injected) {
            // The flag is set before injecting, so a nested callback during injection also skips.
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
