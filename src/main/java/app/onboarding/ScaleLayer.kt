/*
 * Graphics-layer block that takes alpha from scaleState and applies pageState's value to both
 * horizontal and vertical scale.
 */
package app.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayer(private val scaleState: State<Float>, private val pageState: State<Float>): (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.run {
            alpha = scaleState.value
            scaleX = pageState.value
            scaleY = pageState.value
        }
    }
}
