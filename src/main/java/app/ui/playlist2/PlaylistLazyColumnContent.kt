/*
 * Fills the playlist screen's lazy list in a fixed order: header, a large native ad item, the song
 * rows, an actions or empty-state item chosen from the songs, and a trailing spacer. State is read
 * from the constructor fields at the moment the list content runs.
 */
package app.ui.playlist2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import app.ads3.positionWithAds
import app.model.Playlist
import app.player.PlaybackController
import kotlinx.coroutines.CoroutineScope

class PlaylistLazyColumnContent internal constructor(
    val showAds: Boolean,
    val playlistRepository: Density,
    val navigator: NavController,
    val playlistState: MutableState<*>,
    val context: Context,
    val imageUri: Uri,
    val uiState: MutableState<PlaylistState>,
    val selectedState: MutableState<*>,
    val scope: CoroutineScope,
    val onDismiss: PlaybackController?,
    val pageState: MutableState<*>
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            PlaylistHeader(
                playlistRepository,
                navigator,
                playlistState,
                context,
                imageUri,
                uiState,
                selectedState,
                scope,
                onDismiss
            )
        }
        // Added whatever showAds is; its fixed key large_native_ad lets the slot keep its identity
        // across list updates.
        lazyListScope.item(
            key = "large_native_ad",
            content = PlaylistScreenComposables.emptyItemLambda
        )
        val size = uiState.value.songItems.size
        // Row count comes from positionWithAds on the song count and showAds, so it need not equal
        // the song count; the key function and rows receive the same flag.
        val count = positionWithAds(size, showAds)
        lazyListScope.items(
            count = count,
            key = PlaylistItemKey(0, uiState, showAds),
            itemContent = { index ->
                PlaylistSongItems(showAds, onDismiss, pageState, uiState, index)
            }
        )
        // Skipped when empty or for the recently played playlist, so a non-empty recently played
        // list gets neither this nor the empty state.
        if (!uiState.value.playlist.songs.isEmpty() && uiState.value.playlist.id != Playlist.RECENTLY_PLAYED.id) {
            lazyListScope.item {
                PlaylistActions(uiState, navigator)
            }
        }
        if (uiState.value.playlist.songs.isEmpty()) {
            lazyListScope.item {
                PlaylistEmptyState(uiState, navigator)
            }
        }
        lazyListScope.item(
            content = PlaylistScreenComposables.spacerItemLambda
        )
    }
}
