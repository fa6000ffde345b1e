/*
 * SizeResolver that also exposes the view it measures.
 */
package view.sizing

import android.view.View

interface ViewResolver<T : View> : SizeResolver {

    fun getView(): T
}
