package equalizer.ui

import R.z3_2
import U.i_2

/**
 * Shows text unchanged and skips recomposition under the same rule as ComposeLambdas.
 */
class TextContent(val text: String) : Function2<i_2, Int, Unit> {
    override fun invoke(composer: i_2, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 3) == 2 && composer.s()) {
            composer.w()
        } else {
            z3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }
}
