/*
 * Runs one of two actions chosen by index, casting its untyped arguments in each branch: index 0
 * sets graphics-layer values, and any other index dismisses input.
 */
package app.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class SwitchLambda(private val first: Any, private val index: Int, private val second: Any?) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any) : Unit{
        when(index){
            0 -> {
                val scaleState = first as State<Float>
                val pageState = second as State<Float>
                // If scope is not a GraphicsLayerScope, this cast throws.
                val graph = scope as GraphicsLayerScope
                graph.run {
                    alpha = scaleState.value
                    scaleX = pageState.value
                    scaleY = pageState.value
                }
            }
            else -> {
                val onSkip = first as FocusManager
                // second may be null; focus is still cleared, forced by true.
                val onFinish = second as SoftwareKeyboardController?
                onSkip.clearFocus(true)
                onFinish?.hide()
            }
        }
    }
}
