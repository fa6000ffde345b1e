/*
 * Collects the View that a view component needs, checks it on build and then returns an empty
 * ViewComponentImpl.
 */
package app.di;

import android.view.View;

import dagger.internal.Preconditions;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    public Object target;

    /**
     * The target must be a View or null, since build casts it.
     */
    public ViewComponentBuilderImpl(Object target) {
        this.target = target;
    }

    @Override
    public ViewComponent build() {
        // Throws while no view has been set, as in the no-arg form before view() is called.
        Preconditions.checkBuilderRequirement((View) this.target, View.class);
        return new ViewComponentImpl();
    }

    @Override
    public ViewComponentBuilder view(View view) {
        // Rejects a null view at once with a NullPointerException.
        view.getClass();
        this.target = view;
        return this;
    }

    /**
     * Starts with target null.
     */
    public ViewComponentBuilderImpl() {
    }
}
