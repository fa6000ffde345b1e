package app.discover

import C.LazyListScope

internal class ItemRowContent(
    private val source: List<String>,
    private val callback: Function1<String, Unit>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val l = p1 as LazyListScope
        // With a null key, each tag row is identified by its position, so reordering the list
        // re-creates the rows.
        l.items(
            count = source.size,
            key = null,
            contentType = IndexedTagTypeMapper(arg0 = NoPositionFunction.values, source = source),
            itemContent = c0.a_2(-632812321, TagListItem(source = source, callback = callback), true),
        )
    }
}
