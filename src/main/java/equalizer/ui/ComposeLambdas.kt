/*
 * Holds three composable lambdas as singletons, each wrapped in a_2 with its own integer key. The
 * title and subtitle pass a string resource to z3_2.b; the title also passes a value read through
 * composer.t. The icon draws through Z0.b. Each lambda skips its body when the low two bits of
 * changed equal 2 and composer.s() returns true.
 */
package equalizer.ui

import R.E3_2
import R.F3_2
import R.Z0
import R.z3_2
import U.i_2
import c0.a_2

object ComposeLambdas {
    val titleLambda: a_2 = a_2(973277461, object : Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((changed and 3) == 2 && composer.s()) {
                composer.w()
            } else {
                z3_2.b(G0.d_2.b(composer, 2131886222), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.t(F3_2.a_5) as E3_2).g, composer, 0, 0, 65534)
            }
        }
    }, false)
    val iconLambda: a_2 = a_2(319127092, object : Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            if ((changed and 3) == 2 && composer.s()) {
                composer.w()
            } else {
                Z0.b(N.a_2.a(), null, 0L, composer, 48, 12)
            }
        }
    }, false)
    val subtitleLambda: a_2 = a_2(-968758182, object : Function2<i_2, Int, Unit> {
        override fun invoke(composer: i_2, changed: Int) {
            if ((changed and 3) == 2 && composer.s()) {
                composer.w()
            } else {
                // Passes null where the title passes the value from composer.t, and its final
                // argument is 131070 rather than 65534.
                z3_2.b(G0.d_2.b(composer, 2131886588), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131070)
            }
        }
    }, false)
}
