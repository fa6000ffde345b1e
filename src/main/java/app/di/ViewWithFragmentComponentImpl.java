/*
 * Empty view-with-fragment component with no bindings of its own.
 */
package app.di;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
}
