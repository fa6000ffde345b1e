package app.di

/** Error callback that discards the failure. */
class IgnoreErrorHandler : (Throwable) -> Unit {
    /**
     * Registration failures routed here end silently, with no logging and no retry.
     */
    override fun invoke(error: Throwable) {
    }
}
