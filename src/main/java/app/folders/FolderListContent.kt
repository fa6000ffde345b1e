/*
 * Fills a lazy list with one row per folder, keyed through SongItemMapper over FolderPathSelector,
 * typed by SongIndexLambda and drawn by SongGroupRenderer with state, then adds a spacer.
 */
package app.folders

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * List content for the folders list, followed by a spacer item.
 */
class FolderListContent constructor(val folders: List<Any?>, val state: State<*>) :
    (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val folderPathSelector = FolderPathSelector()
        val folderList = folders
        val folderListSize = folderList.size
        val itemMapper = SongItemMapper(folderPathSelector, folderList)
        val itemIndexProvider = SongIndexLambda(NullSongLambda, folderList)
        val itemContentProvider = SongGroupRenderer(folderList, state)
        p1.items(folderListSize, itemMapper, itemIndexProvider, itemContentProvider)
        // Added after the rows, the spacer is always the last item, even when folders is empty.
        p1.item(content = FolderComposables.spacerItem)
    }

}
