/*
 * Returns a media item's audioId; FolderListWithClick feeds it to ItemMapper.
 */
package app.folders

import app.model.MediaItem

class ItemKeySelector : (MediaItem) -> Any? {
    override fun invoke(input: MediaItem): Any {
        return input.audioId
    }
}
