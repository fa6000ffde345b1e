/*
 * Draws press ripples with platform Ripple views held by a RippleHostView in the container, rather
 * than on the Compose canvas. A press finds or adds that host, claims a view for this node and
 * starts a ripple on it. Draw then pushes the current size, radius, color and alpha to the view
 * and paints it onto the native canvas. removeRipple returns the view to the host's unused list.
 */
package ripple

import android.view.ViewGroup
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import indication.Node
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

class RippleNode(
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<ColorValue>,
    private val container: ViewGroup
) : Node(rippleAlpha, bounded), RememberObserver {

    val enabled = mutableStateOf(true)

    private val invalidateCallback = InvertBooleanState(this)

    /**
     * Observable, so claiming or losing a Ripple view redraws the node.
     */
    private var ripple: Ripple? by mutableStateOf<Ripple?>(null)
    /**
     * Size and radius are cached from the last draw for use in onInteraction; before any draw they
     * stay Unspecified and -1.
     */
    private var rippleSize = Size.Unspecified
    private var rippleRadius = -1
    private var hostView: RippleHostView? = null

    private fun removeRipple() {
        val hostView = hostView ?: return
        ripple = null
        val ripple = hostView.map.ripples[this]
        if (ripple != null) {
            // Ends the view's ripple, unlinks node and view in both directions, then hands the
            // view back for reuse by a later press.
            ripple.end()
            hostView.map.ripples[this]?.let { ripple ->
                hostView.map.nodes.remove(ripple)
            }
            hostView.map.ripples.remove(this)
            hostView.unused.add(ripple)
        }
    }

    override fun ContentDrawScope.draw() {
        rippleSize = size
        // A NaN radius falls back to calculateRadius over the drawn size; a set radius such as
        // 10.dp becomes 30px at density 3.
        rippleRadius = if (radius.value.isNaN()) {
            calculateRadius(this, bounded, size).roundToInt()
        } else {
            radius.roundToPx()
        }
        val color = color.value
        val alpha = rippleAlpha.value.alpha
        drawContent()
        drawStateLayer(radius, color)
        val canvas = drawContext.canvas
        // Read so that a toggle by the invalidate callback redraws this node
        enabled.value
        ripple?.let {
            it.updateProperties(alpha, rippleRadius, size, color)
            it.draw(canvas.nativeCanvas)
        }
    }

    override fun onAbandoned() {
        removeRipple()
    }

    override fun onForgotten() {
        removeRipple()
    }

    override fun onRemembered() {}

    override fun onInteraction(
        interaction: PressInteraction.Press,
        scope: CoroutineScope
    ) {
        var hostView = this.hostView
        // Reuses an existing RippleHostView among the container's children, so nodes in one
        // container share it; a new one is added only if none exists.
        if (hostView == null) {
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is RippleHostView) {
                    this.hostView = child
                    break
                }
            }
            if (this.hostView == null) {
                val newHostView = RippleHostView(container.context)
                container.addView(newHostView)
                this.hostView = newHostView
            }
            hostView = this.hostView!!
        }
        // Look-up order: the view this node already owns, then an unused one, then a new or
        // taken-over view.
        var ripple = hostView.map.ripples[this]
        if (ripple == null) {
            ripple = hostView.unused.removeFirstOrNull()
            if (ripple == null) {
                // Create a new view until the limit is reached, then take over views in turn
                if (hostView.nextIndex > hostView.views.lastIndex) {
                    ripple = Ripple(hostView.context)
                    hostView.addView(ripple)
                    hostView.views.add(ripple)
                } else {
                    // Taking over a view clears the previous owner's link and ends its ripple
                    // before this node uses the view.
                    ripple = hostView.views[hostView.nextIndex]
                    val previousNode = hostView.map.nodes[ripple]
                    if (previousNode != null) {
                        previousNode.ripple = null
                        hostView.map.ripples[previousNode]?.let { previous ->
                            hostView.map.nodes.remove(previous)
                        }
                        hostView.map.ripples.remove(previousNode)
                        ripple.end()
                    }
                }
                // nextIndex cycles through 0..maxCount-1. With maxCount 3 and nextIndex starting
                // at 0, the first three presses from different nodes create views 0, 1 and 2, and
                // the fourth takes over view 0.
                if (hostView.nextIndex < hostView.maxCount - 1) {
                    hostView.nextIndex++
                } else {
                    hostView.nextIndex = 0
                }
            }
            hostView.map.ripples[this] = ripple
            hostView.map.nodes[ripple] = this
        }
        ripple.addRipple(
            interaction,
            bounded,
            rippleSize,
            rippleRadius,
            color.value,
            rippleAlpha.value.alpha,
            invalidateCallback
        )
        this.ripple = ripple
    }

    override fun onEndInteraction(interaction: PressInteraction.Press) {
        ripple?.release()
    }
}
