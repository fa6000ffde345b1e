package ui

/** An entry sorted by its position, as SortingComparator's non-title type compares it. */
interface OrderedEntry {
    /**
     * This is only the sort key. Nothing here requires the values to be unique or non-negative.
     */
    val order: Int
}
