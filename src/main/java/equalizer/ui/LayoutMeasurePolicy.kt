/*
 * Measures the one child against constraints rebuilt from the four parts of the incoming value. It
 * returns a layout whose placement step is SwitchLambda kind 0, which places the child at minus
 * its width on x.
 */
package equalizer.ui

import X0.a_2
import X0.b_2
import z0.E_2
import z0.H_2

class LayoutMeasurePolicy :
    Function3<H_2, E_2, a_2, Any?> {

    override fun invoke(
        scope: H_2,
        measurable: E_2,
        constraints: a_2
    ): Any? {
        val value = constraints.a
        val placeable = measurable.N(
            b_2.a(
                a_2.j(value),
                a_2.h(value),
                a_2.k(value),
                a_2.i(value)
            )
        )
        // The laid-out size takes the measured size with its two sides swapped
        return scope.G(
            placeable.s,
            placeable.r,
            emptyMap(),
            SwitchLambda(
                kind = 0,
                target = placeable
            )
        )
    }
}
