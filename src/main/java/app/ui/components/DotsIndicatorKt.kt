/*
 * Draws three small dots in the primary color, in a padded row. Their opacity pulses while enabled
 * and stays fixed while disabled. One infinite transition drives three float animations, each
 * moving between 0.3 and 1.0 at its own speed, so the dots drift out of step with each other.
 */
@file:JvmName("DotsIndicatorKt")

package app.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun DotsIndicator(enabled: Boolean, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()
    // With RepeatMode.Reverse each tween plays forward and then backward, so dot one takes 1600 ms
    // to rise and 1600 ms to fall; the other dots use 800 and 1200 ms.
    val alpha1 by transition.animateFloat(0.3f, 1.0f, infiniteRepeatable(tween(1600, easing = FastOutSlowInEasing), RepeatMode.Reverse))
    val alpha2 by transition.animateFloat(0.3f, 1.0f, infiniteRepeatable(tween(800, easing = FastOutSlowInEasing), RepeatMode.Reverse))
    val alpha3 by transition.animateFloat(0.3f, 1.0f, infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse))

    Row(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val color = MaterialTheme.colorScheme.primary
        // Clipping to CircleShape before painting makes the rectangular background show as a round
        // dot; when disabled the three dots rest at 0.3, 0.5 and 0.3 opacity.
        Box(Modifier.size(4.dp).alpha(if (!enabled) 0.3f else alpha1).clip(CircleShape).background(color, RectangleShape))
        Box(Modifier.size(4.dp).alpha(if (!enabled) 0.5f else alpha2).clip(CircleShape).background(color, RectangleShape))
        Box(Modifier.size(4.dp).alpha(if (enabled) alpha3 else 0.3f).clip(CircleShape).background(color, RectangleShape))
    }
}
