package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val CardShape = RoundedCornerShape(12.dp)

/**
 * 50 percent corners make a pill, or a circle on a square, at any size.
 */
val HandleShape = RoundedCornerShape(50)

object AppShapes {
    // Round album art (with its centre marker) and the play/pause button.
    val card: Shape = CircleShape
    val bar: Shape = RoundedCornerShape(16.dp)
}
