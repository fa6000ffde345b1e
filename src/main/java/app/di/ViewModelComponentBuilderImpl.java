/*
 * Collects the SavedStateHandle and ViewModelLifecycle that a view-model component needs, then
 * builds a ViewModelFactory from the application and retained components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Preconditions;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final ApplicationComponent component;
    public SavedStateHandle savedStateHandle;
    public final ActivityRetainedComponentImpl retainedComponent;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(ApplicationComponent applicationComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.component = applicationComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponent build() {
        // Both setters must be called before build, or one of these two checks throws.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        // The handle and lifecycle are checked but not passed to the factory.
        return new ViewModelFactory(this.component, this.retainedComponent);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // getClass makes a null argument fail here rather than in build; the lifecycle setter does
        // the same.
        handle.getClass();
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        lifecycle.getClass();
        this.viewModelLifecycle = lifecycle;
        return this;
    }
}
