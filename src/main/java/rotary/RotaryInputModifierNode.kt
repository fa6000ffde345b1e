/*
 * A Modifier.Node that joins rotary dispatch but lets every event pass. The pre-dispatch callback
 * returns false directly, and the dispatch callback defers to a private check against owner.
 */
package rotary

import androidx.compose.ui.Modifier
import input.InputNodes.PointerInputModifierNode

class RotaryInputModifierNode : Modifier.Node, RotaryInputHandler {
    var owner: PointerInputModifierNode? = null

    constructor() : super() {
        throw NullPointerException()
    }

    constructor(i: Int) : super()

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return requestRotaryInput()
    }

    // The event is never consumed, whether or not an owner is attached.
    private fun requestRotaryInput(): Boolean {
        owner ?: return false

        return false
    }
}
