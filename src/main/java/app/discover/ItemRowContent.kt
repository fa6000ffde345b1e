/*
 * Adds one unkeyed list row per string in source, each drawn by TagListItem with the same callback
 * for every tag.
 */
package app.discover

import androidx.compose.foundation.lazy.LazyListScope

internal class ItemRowContent(
    private val source: List<String>,
    private val callback: Function1<String, Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val l = p1 as LazyListScope
        l.items(
            count = source.size,
            key = null,
            contentType = { null },
            itemContent = TagListItem(source = source, callback = callback),
        )
    }
}
