package theme

import androidx.compose.foundation.shape.RoundedCornerShape

val IndicatorShape = RoundedCornerShape(topStartPercent = 50, topEndPercent = 50)
