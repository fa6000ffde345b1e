package equalizer.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Applies a fixed 270 value and a TransformOrigin built from (0, 0) to each scope.
 */
class GraphicsLayerRotation : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = 270f
        scope.transformOrigin = TransformOrigin(0f, 0f)
    }
}
