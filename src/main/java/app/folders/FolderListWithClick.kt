/*
 * Builds a lazy list of media items keyed through ItemMapper over ItemKeySelector, drawn by
 * SongRowRenderer with the nullable PlaybackController, and ends with spacerItemAlt.
 */
package app.folders

import androidx.compose.foundation.lazy.LazyListScope
import app.player.PlaybackController

/**
 * List content with click handling, followed by a spacer item.
 */
class FolderListWithClick constructor(val folders: List<Any?>, val onFolderClick: PlaybackController?) :
    (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Lazy list keys must be unique, so two items with the same audioId would make composition
        // throw.
        val itemKeySelector = ItemKeySelector()
        val folderList = folders
        val folderListSize = folderList.size
        val itemMapper = ItemMapper(itemKeySelector, folderList)
        val itemIndexProvider = ListIndexLambda(NullListLambda, folderList)
        val itemContentProvider = SongRowRenderer(folderList, onFolderClick)
        p1.items(folderListSize, itemMapper, itemIndexProvider, itemContentProvider)
        p1.item(content = FolderComposables.spacerItemAlt)
    }

}
