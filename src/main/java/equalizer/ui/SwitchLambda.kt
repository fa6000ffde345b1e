package equalizer.ui

import androidx.compose.runtime.MutableFloatState
import app.model.MediaItem
import androidx.compose.ui.layout.Placeable

/**
 * kind selects the branch and fixes target's type: 0 needs Placeable, 1 needs MutableFloatState, any other needs
 * MediaItem.
 */
class SwitchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> { // Layout placement lambda
                val placeable = target as Placeable
                with(arg as Placeable.PlacementScope) { placeable.place(-placeable.width, 0, 0f) }
                Unit
            }
            1 -> { // Float state update
                val floatValue = arg as Float
                (target as MutableFloatState).floatValue = floatValue
                Unit
            }
            else -> { // Id match
                (arg as Long) == (target as MediaItem).audioId
            }
        }
    }
}
