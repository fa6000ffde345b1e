/*
 * Builds the album list's lazy items in a fixed order: the header, one large native ad, the song
 * rows with ad slots mixed in, then a footer. The class is a function of LazyListScope, so a
 * caller applies it by invoking it inside a LazyColumn. It holds only its constructor arguments
 * and keeps no state of its own.
 */
package app.album

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.ads3.positionWithAds as gridCount
import app.ads3.NativeAdLargePlacement as AlbumNativeAd
import app.model.MediaItem
import com.google.android.gms.ads.nativead.NativeAd
import app.player.PlaybackController

class AlbumListContent(
    private val songs: List<MediaItem>,
    private val useGrid: Boolean,
    private val headerState: State<AlbumState>,
    private val navController: NavController,
    private val dependencies: PlaybackController?,
    private val selectionState: State<List<NativeAd>>,

    ) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        // A null key makes Compose key this item by its position, so it is not tracked by identity
        // when the list changes.
        scope.item(key = null) {
            AlbumHeaderItems(
                songs,
                headerState,
                navController
            )
        }

        scope.item(key = "large_native_ad") {
            AlbumNativeAd()
        }

        // The count comes from gridCount(songs.size, useGrid), not songs.size. AlbumSongItems then
        // maps each index in that range to either an ad slot or a song.
        scope.items(
            count = gridCount(songs.size, useGrid),
            key = AlbumItemKey(songs, useGrid),
        ) { index ->
            AlbumSongItems(
                selectionState,
                songs,
                dependencies = dependencies,
                useGrid,
                index
            )
        }

        scope.item(key = null) {
            AlbumFooter()
        }
    }

}
