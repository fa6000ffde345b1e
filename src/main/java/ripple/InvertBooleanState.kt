/*
 * Flips the node's enabled state; because draw reads it, each call triggers a redraw.
 */
package ripple

class InvertBooleanState(private val node: RippleNode) : () -> Unit {
    override fun invoke() {
        val value = !node.enabled.value
        node.enabled.value = value
    }
}
