package ordering

/**
 * A comparator that compares [Comparable] objects in their natural order as
 * implemented by [java.lang.Comparable.compareTo].
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int =
        a.compareTo(b)

    /**
     * Returns the reverse singleton rather than wrapping this comparator, so reversing twice gives
     * back this object.
     */
    override fun reversed(): Comparator<Comparable<Any?>> =
        ReverseOrderComparator
}
