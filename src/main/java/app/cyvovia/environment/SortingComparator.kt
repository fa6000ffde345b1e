package app.cyvovia.environment

import app.model.MediaItem
import ui.OrderedEntry

// Type 0 compares songs by title with the cached collator; any other type compares entries by order
class SortingComparator(private val type: Int) : Comparator<Any> {

    /**
     * Throws ClassCastException when the elements don't match the type.
     */
    override fun compare(o1: Any, o2: Any): Int {
        if (type != 0) {
            return compareValues((o1 as OrderedEntry).order, (o2 as OrderedEntry).order)
        }

        val m1 = o1 as MediaItem
        val m2 = o2 as MediaItem
        // Fails if the cache returns null.
        return collatorCache.get()!!.compare(m1.title, m2.title)
    }
}
