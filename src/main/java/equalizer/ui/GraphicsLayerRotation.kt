package equalizer.ui

import m0.I_2
import m0.K_2

/**
 * Applies a fixed 270 value and an I_2 built from (0, 0) to each scope.
 */
class GraphicsLayerRotation : Function1<K_2, Unit> {
    override fun invoke(scope: K_2) {
        scope.f(270f)
        scope.A0(I_2.a(0f, 0f))
    }
}
