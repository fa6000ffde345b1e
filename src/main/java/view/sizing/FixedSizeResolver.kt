/*
 * Resolver that always returns the size given at construction; instances holding equal sizes
 * compare and hash as equal.
 */
package view.sizing

class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

}
