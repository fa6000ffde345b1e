package app.adcallbacks

/** Stored as AdTriggerManager.pendingListener: runs [next] when the reward dialog is dismissed (kind 1). */
class PendingAdAction(private val kind: Int, private val next: Function0<*>) : () -> Unit {
    override fun invoke() {
        // Any other kind does nothing, so next never runs for it.
        if (kind == 1) next.invoke()
    }
}
