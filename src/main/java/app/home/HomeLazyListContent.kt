/*
 * Builds the home list as a function object that LazyColumn calls with its scope. It adds a banner
 * and a Play All header, then the songs mixed with ad slots, then a reward card and a spacer. The
 * ads3 helpers map each list position to a song or ad index from showAll, so the key lambda and
 * the item body must use the same mapping.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.ads3.NativeAdInlinePlacement
import app.ads3.adSlotIndex as adIndexForSlot
import app.ads3.contentIndexWithoutAds
import app.ads3.isAdSlot
import app.ads3.positionWithAds
import app.nowplaying.isSongPlaying as isCurrentlyPlaying
import app.model.MediaItem
import com.google.android.gms.ads.nativead.NativeAd as NativeAdItem
import app.player.PlaybackController
import app.ui.components.SongItem as drawItemCard

class HomeLazyListContent(
    private val items: List<MediaItem>,
    private val showAll: Boolean,
    private val onClick: PlaybackController?,
    private val rewardState: State<List<NativeAdItem>>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Reward status banner.
        lazyListScope.item(key = "reward_status", content = HomeComposables.rewardStatusItemContent)

        // "Play All" header.
        lazyListScope.item(key = "play_all", content = PlayAllItem(items))

        // The count includes ad slots: positionWithAds turns the song count into the total row
        // count for this showAll.
        lazyListScope.items(
            count = positionWithAds(items.size, showAll),
            key = { index ->
                if (isAdSlot(index, showAll)) {
                    "ad_slot_$index"
                } else {
                    // Song rows are keyed by song id, so two songs with the same id would give
                    // duplicate keys, which LazyColumn rejects.
                    items[contentIndexWithoutAds(index, showAll)].id
                }
            }
        ) { index ->
            if (isAdSlot(index, showAll)) {
                // The ad index comes from the slot and the current ad count; getOrNull passes null
                // when there is no ad at that index.
                NativeAdInlinePlacement(
                    rewardState.value.getOrNull(adIndexForSlot(index, rewardState.value.size)),
                    null
                )
            } else {
                val song = items.getOrNull(contentIndexWithoutAds(index, showAll))
                if (song != null) {
                    val favorite = song.isFavorite
                    val playing = isCurrentlyPlaying(song)
                    drawItemCard(
                        item = song,
                        isFavourite = favorite,
                        isPlaying = playing,
                        onClick = { onClick?.playSongById(song.id) },
                        onLongClick = {
                            onClick?.setQueue(listOf(song))
                        }
                    )
                }
            }
        }

        lazyListScope.item(key = "quick_reward", content = HomeComposables.quickRewardItemContent)
        lazyListScope.item(key = "bottom_padding", content = HomeComposables.bottomPaddingItemContent)
    }
}
