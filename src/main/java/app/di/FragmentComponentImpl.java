/*
 * Implements the fragment component by delegating view-model factory requests to its activity
 * component and creating a new view-with-fragment builder on each request.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import hiltbuilders.ViewWithFragmentBuilder;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        // Only the activity component is kept; the application and retained components are
        // accepted but not stored.
        this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments therefore share the activity's view-model key set and factory setup.
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewWithFragmentBuilder();
    }
}
