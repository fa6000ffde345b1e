package app.di;

import com.brisania.musicplayer.runtime.MainActivity;

import contextaware.ContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjectCallback implements ContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjectCallback(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(androidx.activity.h_2 context) {
        MainActivityBase activity = this.activity;
        // The injected flag limits injection to once per activity instance, even if this callback
        // fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(activity));
        }
    }
}
