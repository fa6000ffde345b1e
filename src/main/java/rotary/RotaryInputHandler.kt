/*
 * Declares the pre-dispatch and dispatch callbacks a node implements to receive rotary scroll
 * events.
 */
package rotary

import node.DelegatableNode

/**
 * A node that handles [RotaryScrollEvent]s.
 */
interface RotaryInputHandler : DelegatableNode {
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
