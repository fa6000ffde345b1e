/*
 * Sets a graphics layer's alpha to the animated state's current value when visible, and to 0 when
 * not.
 */
package app.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaGraphicsLayer(private val visible : Boolean, private val alphaState : State<Float>): (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = if (visible) alphaState.value else 0f
    }
}
