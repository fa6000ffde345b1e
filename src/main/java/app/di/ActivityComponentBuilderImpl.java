/*
 * Collects the Activity that Hilt's activity component needs and checks it was supplied before
 * building. It creates an ActivityComponentImpl from the application and retained components it
 * was given.
 */
package app.di;

import android.app.Activity;

import dagger.internal.Preconditions;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public Activity activity;
    public final ApplicationComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;

    public ActivityComponentBuilderImpl(final ApplicationComponent appComponent, final ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final ActivityComponentBuilder activity(final Activity activity) {
        // Calling getClass makes a null activity fail here with a NullPointerException, not later
        // in build.
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // build throws if activity() was never called, because the field is still null.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // The stored activity is not passed on; the new component gets only the two parent
        // components.
        return new ActivityComponentImpl(this.appComponent, this.retainedComponent);
    }
}
