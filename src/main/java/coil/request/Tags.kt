/*
 * Wraps a map of values keyed by class, with a shared empty instance.
 */
package coil.request

public data class Tags(public val tags: Map<Class<*>, Any>) {

    public companion object {
        public val EMPTY: Tags = Tags(emptyMap())
    }
}
