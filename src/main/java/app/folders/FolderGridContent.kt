/*
 * Fills a lazy grid with one cell per folder, keyed through FolderItemMapper over
 * FolderPathSelector, typed by FolderIndexLambda and drawn by FolderRowRenderer reading state.
 */
package app.folders

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State

/**
 * Grid content for the folders list.
 */
class FolderGridContent constructor(val folders: List<Any?>, val state: State<*>) :
    (LazyGridScope) -> Unit {
    override fun invoke(p1: LazyGridScope) {
        val nativeAdViewFactory = FolderPathSelector()
        val folderList = folders
        val folderListSize = folderList.size
        val itemMapper = FolderItemMapper(nativeAdViewFactory, folderList)
        val itemIndexProvider = FolderIndexLambda(NullItemLambda, folderList)
        val itemContentProvider = FolderRowRenderer(folderList, state)
        // The null argument is the span, so every cell takes the default span of one.
        p1.items(folderListSize, itemMapper, null, itemIndexProvider, itemContentProvider)
    }

}
