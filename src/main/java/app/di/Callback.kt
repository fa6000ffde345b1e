package app.di

/** The other owner ServiceSupplier may run: a callback with no result. */
fun interface Callback {
    /**
     * Called with no arguments and returns nothing, so its effect can only be a side effect.
     */
    fun trigger()
}
