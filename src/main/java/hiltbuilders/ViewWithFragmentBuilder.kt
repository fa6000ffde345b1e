/*
 * Implements Hilt's builder for the view-with-fragment component: view must be called before
 * build, which otherwise fails with IllegalStateException and then returns a new
 * ViewWithFragmentComponentImpl.
 */
package hiltbuilders

import android.view.View
import app.di.ViewWithFragmentComponentImpl
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

class ViewWithFragmentBuilder : ViewWithFragmentComponentBuilder {
    private var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilder {
        this.view = view
        return this
    }

    override fun build(): ViewWithFragmentComponent {
        checkNotNull(view) { "View must be set" }
        return ViewWithFragmentComponentImpl()
    }
}
