/*
 * Implements the activity-retained component: it makes activity component builders that carry the
 * application component and this component. It returns one retained lifecycle object that is
 * created on first request and then reused.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ApplicationComponent appComponent;
    public final Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;

    /**
     * Each get calls the Hilt lifecycle factory anew and casts the result to T without a check;
     * reuse comes only from the wrapper built in the constructor.
     */
    public static final class LifecycleProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
    }

    public ActivityRetainedComponentImpl(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
        // Created once with the component. Every getActivityRetainedLifecycle() call goes through
        // this one DoubleCheck wrapper.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new LifecycleProvider<>());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Passing self lets every activity component built from here share this retained
        // component.
        return new ActivityComponentBuilderImpl(this.appComponent, this.self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Always the instance held by the DoubleCheck wrapper.
        return this.activityRetainedLifecycleProvider.get();
    }
}
