package equalizer.ui

import U.g0_2
import app.model.MediaItem
import z0.Y_2

/**
 * kind selects the branch and fixes target's type: 0 needs Y_2, 1 needs g0_2, any other needs
 * MediaItem.
 */
class SwitchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { // Layout placement lambda
                val placeable = target as Y_2
                Y_2.a_2.c(placeable, -placeable.r, 0, 0f)
                Unit
            }
            1 -> { // Float state update
                val floatValue = arg as Float
                (target as g0_2).c(floatValue)
                Unit
            }
            else -> { // Id match
                (arg as Long) == (target as MediaItem).audioId
            }
        }
    }
}
