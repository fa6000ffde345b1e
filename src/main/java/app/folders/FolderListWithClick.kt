package app.folders

import composable.NavController
import lazylist.LazyListScope
import app.player.PlaybackController

/**
 * List content with click handling, followed by a spacer item.
 */
class FolderListWithClick constructor(val folders: List<Any?>, val onFolderClick: PlaybackController) :
    (LazyListScope) -> Any? {
    override fun invoke(p1: LazyListScope): Any? {
        val itemKeySelector = ItemKeySelector()
        val folderList = folders
        val folderListSize = folderList.size
        val itemMapper = ItemMapper(itemKeySelector, folderList)
        val itemIndexProvider = ListIndexLambda(NullListLambda, folderList)
        // Only the row renderer receives onFolderClick.
        val itemContentProvider = SongRowRenderer(folderList, onFolderClick)
        p1.items(folderListSize, itemMapper, itemIndexProvider, NavController(-632812321, itemContentProvider, true))
        // The alternate spacer follows the rows, even for an empty list.
        p1.item(content = FolderComposables.spacerItemAlt)
        return Unit
    }

}
