/*
 * Same as ScaleLayer: alpha comes from scaleState, and pageState's value sets scaleX and scaleY
 * uniformly.
 */
package app.onboarding

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerAlt(private val scaleState: State<Float>, private val pageState: State<Float>): (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.run {
            alpha = scaleState.value
            scaleX = pageState.value
            scaleY = pageState.value
        }
    }
}
