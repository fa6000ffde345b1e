package app.ads3

/** "Later" on a locked panel: the panel stays until the key is unlocked. */
class DismissAction : () -> Unit {
    /**
     * Does nothing, so the locked panel stays shown.
     */
    override fun invoke() {}
}
