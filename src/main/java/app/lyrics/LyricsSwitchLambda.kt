/*
 * Routes one Function1 argument to one of three handlers, chosen by the kind fixed at
 * construction. Each handler casts the argument, so a wrong type throws ClassCastException.
 */
package app.lyrics

import kotlin.jvm.internal.Ref
import w0.q_2

/**
 * Runs one of three lambda bodies, selected by [kind], against [target].
 */
class LyricsSwitchLambda(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    fun invokeIndex(index: Int): Nothing? {
        (target as List<*>).get(index)
        return null
    }

    fun invokeNavDestination(value: Y1.z): Boolean {
        // Returns true when value's key w is absent from target's map m.
        return !(target as Y1.k_2)
            .m
            .containsKey(value.w)
    }

    fun invokeNode(value: q_2): Boolean {
        @Suppress("UNCHECKED_CAST")
        if (value.t && value.u) (target as Ref.ObjectRef<q_2>).element = value
        return true
    }

    override fun invoke(p1: Any?): Any? = run {
        when (kind) {
            // Any kind other than 0 or 1 goes to invokeNode.
            0 -> invokeIndex((p1 as Number).toInt())
            1 -> invokeNavDestination(p1 as Y1.z)
            else -> invokeNode(p1 as q_2)
        }
    }
}
