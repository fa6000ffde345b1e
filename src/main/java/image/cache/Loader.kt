package image.cache

/**
 * Defines the interface for an asynchronous load.
 *
 */
public interface Loader {

    /**
     * Executes the loading logic as a suspending call.
     */
    public suspend fun load (): Any?

    public fun interface Factory {
        // May return null, so callers must handle a missing task.
        public fun create(imageLoader: P2.m_2, imageRequest: V2.m_2): LoadTask?
    }
}
