package ordering

/**
 * A comparator that compares [Comparable] objects in their reverse natural order.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    /**
     * Swapped arguments put larger values first.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        b.compareTo(a)

    /**
     * Reversing gives back the natural-order singleton.
     */
    override fun reversed(): Comparator<Comparable<Any?>> =
        NaturalOrderComparator
}
