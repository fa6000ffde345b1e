package app.album

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.contentIndexWithoutAds
import app.ads3.isAdSlot
import app.model.MediaItem
import app.ui.components.SizeConstants

/** Lazy-list key of the album rows: ad slots by position, songs by id. */
class AlbumItemKey(private val songs: List<MediaItem>, private val hasAds: Boolean) : (Int) -> Any {
    /**
     * Ad slots have no id, so they key by position; a missing song falls back to row_<index>,
     * which keeps the keys unique.
     */
    override fun invoke(index: Int): Any =
        if (isAdSlot(index, hasAds)) "ad_slot_$index"
        else songs.getOrNull(contentIndexWithoutAds(index, hasAds))?.id ?: "row_$index"
}

/** Room at the end of the list for the now-playing bar. */
@Composable
fun AlbumFooter() {
    Spacer(modifier = Modifier.height(SizeConstants.playerHeight))
}
