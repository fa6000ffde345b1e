package app.folders

import app.ui.components.NativeAdViewFactory
import composable.NavController
import lazygrid.LazyGridScope
import androidx.compose.runtime.State

/**
 * Grid content for the folders list.
 */
class FolderGridContent constructor(val folders: List<Any?>, val state: State<*>) :
    (LazyGridScope) -> Any? {
    override fun invoke(p1: LazyGridScope): Any? {
        // A new factory is built on every invocation of this scope lambda.
        val nativeAdViewFactory = NativeAdViewFactory(1)
        val folderList = folders
        val folderListSize = folderList.size
        val itemMapper = FolderItemMapper(nativeAdViewFactory, folderList)
        val itemIndexProvider = FolderIndexLambda(NullItemLambda, folderList)
        val itemContentProvider = FolderRowRenderer(folderList, state)
        // The item count is fixed at folders.size. The mapper, index provider and renderer share
        // that one list, so indices line up.
        p1.items(folderListSize, itemMapper, itemIndexProvider, NavController(699646206, itemContentProvider, true))
        return Unit
    }

}
