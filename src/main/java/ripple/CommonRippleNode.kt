/*
 * Draws press ripples straight onto the node's canvas, keeping one RippleAnimation per active
 * press in a snapshot map. A press finishes every earlier ripple, adds a new one and launches a
 * coroutine that animates it and removes it when done. A release only finishes the matching
 * ripple, while draw paints each ripple still in the map over the content and the state layer.
 */
package ripple

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import indication.Node
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommonRippleNode(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<ColorValue>
) : Node(rippleAlpha, bounded), RememberObserver {

    private val ripples = SnapshotStateMap<PressInteraction.Press, RippleAnimation>()

    override fun ContentDrawScope.draw() {
        val colorValue = color.value
        drawContent()
        drawStateLayer(radius, colorValue)
        ripples.values.forEach { ripple ->
            val alpha = rippleAlpha.value.alpha
            // A zero alpha skips the ripple rather than drawing it invisibly.
            if (alpha != 0f) {
                ripple.draw(this, colorValue.copy(alpha = alpha))
            }
        }
    }

    override fun onAbandoned() {
        ripples.clear()
    }

    override fun onForgotten() {
        ripples.clear()
    }

    override fun onRemembered() {}

    override fun onInteraction(
        interaction: PressInteraction.Press,
        scope: CoroutineScope
    ) {
        ripples.values.forEach { it.finish() }
        // Unbounded ripples get a null origin; only bounded ones start at the press position.
        val ripple = RippleAnimation(
            origin = if (bounded) interaction.pressPosition else null,
            radius = radius,
            bounded = bounded
        )
        ripples[interaction] = ripple
        scope.launch {
            AddRippleCoroutine(ripple, ripples, interaction)
        }
    }

    override fun onEndInteraction(interaction: PressInteraction.Press) {
        ripples[interaction]?.finish()
    }
}
