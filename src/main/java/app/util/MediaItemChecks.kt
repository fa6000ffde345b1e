package app.util

import app.model.MediaItem

/**
 * Items are compared by audioId only, so any item sharing the placeholder's id counts as invalid.
 */
object MediaItemChecks {
    /** False for the MediaItem.UNKNOWN placeholder a missing song id maps to. */
    fun isValid(item: MediaItem): Boolean = item.audioId != MediaItem.UNKNOWN.audioId
}
