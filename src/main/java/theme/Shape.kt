/*
 * Holds the corner shapes shared by the app's composables.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * At 50 percent the top corners round fully and the bottom stays square.
 */
val IndicatorShape = RoundedCornerShape(topStartPercent = 50, topEndPercent = 50)

val textFieldShape = RoundedCornerShape(12.dp)

val iconBackgroundShape = RoundedCornerShape(8.dp)
