/*
 * Renders one album-list entry for an index, which is either an inline native ad slot or a song.
 * Ad slots pick an ad from the loaded list by slot index. Song rows map the index back to a song
 * position, show playing and paused state, play on tap and add the song on long press.
 */
package app.album

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ads3.NativeAdInlinePlacement as NativeAdCard
import app.ads3.adSlotIndex as adIndexAt
import app.ads3.isAdSlot as isAdPosition
import app.ads3.contentIndexWithoutAds as itemIndexAt
import app.model.MediaItem
import com.google.android.gms.ads.nativead.NativeAd
import app.nowplaying.isCurrentSong as isCurrentItem
import app.nowplaying.isSongPaused as isItemPaused
import app.player.PlaybackController
import app.ui.components.drawItemCard

@Composable
fun AlbumSongItems(
    selectionState: State<List<NativeAd>>,
    songs: List<MediaItem>,
    dependencies: PlaybackController?,
    useGrid:Boolean,
    index: Int
) {
    if (isAdPosition(index, useGrid)) {
        val ads = selectionState.value
        // If adIndexAt returns a position past the end of the loaded ads, getOrNull passes null to
        // the card instead of throwing.
        NativeAdCard(ads.getOrNull(adIndexAt(index, selectionState.value.size)), null)
    } else {
        // An index with no matching song emits nothing rather than failing.
        val item = songs.getOrNull(itemIndexAt(index, useGrid)) ?: return

        item.drawItemCard (
            isCurrent = isCurrentItem(item),
            isPaused = isItemPaused(item),
            isTrendingItem = false,
            onClick = {
                dependencies?.play(item)
            },
            onLongClick = {
                dependencies?.addItem(
                    item
                )
            },
        )
    }
}
