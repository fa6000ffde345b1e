/*
 * A Hilt retained-component builder: savedStateHandleHolder must be called before build, which
 * then creates an ActivityRetainedComponentImpl over the application component.
 */
package app.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Builds the retained component of one activity over the singleton graph. */
class ActivityRetainedComponentBuilderImpl(private val appComponent: ApplicationComponent) : ActivityRetainedComponentBuilder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        savedStateHandleHolder = holder
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // Without a holder, build throws IllegalStateException; the holder is only checked and is
        // not passed to the component.
        checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        return ActivityRetainedComponentImpl(appComponent)
    }
}
