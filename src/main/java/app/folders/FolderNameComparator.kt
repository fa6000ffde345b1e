/*
 * Orders FolderInfo entries by name, ignoring case through Locale.ROOT lowercasing; anything else
 * throws ClassCastException.
 */
package app.folders

import java.util.Comparator
import java.util.Locale

class FolderNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as FolderInfo).name.lowercase(Locale.ROOT),
            (o2 as FolderInfo).name.lowercase(Locale.ROOT)
        )
    }
}
