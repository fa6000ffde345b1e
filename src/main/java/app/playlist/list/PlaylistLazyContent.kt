/*
 * Builds the compact-width playlist list from the current state. It adds one keyed item per
 * playlist, an ad item after every fourth playlist, and a trailing spacer. Each playlist item
 * resolves its song ids against the player's songs and hands them, with a click handler, to the
 * shared section renderer.
 */
package app.playlist.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.model.MediaItem
import app.ui.components.PlaylistSection
import app.ui.cyvovia.PlayerState
import app.util.MediaItemChecks

class PlaylistLazyContent(
    private val playlistsState: State<PlaylistListState>,
    private val songsData: PlayerState,
    private val onPlaylistClick: (Int?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        for ((index, playlist) in playlistsState.value.playlists.withIndex()) {
            scope.item(key = "playlist_${playlist.id}") {
                val songs = songsData.songs
                // For example, songIds [5, 3, 5] become [5, 3]. Ids with no matching song become
                // MediaItem.UNKNOWN before the isValidSong filter.
                val playlistSongs = remember(playlist, songs) {
                    playlist.songs.distinct()
                        .map { songId -> songs.find { it.id == songId } ?: MediaItem.UNKNOWN }
                        .filter { MediaItemChecks.isValid(it) }
                }
                // Remembered so the same click object is reused across recompositions until the
                // callback or the playlist changes.
                val onClick = remember(onPlaylistClick, playlist) { OnPlaylistClick(onPlaylistClick, playlist) }
                PlaylistSection.showPlaylist(playlist, playlistSongs, onClick = onClick)
            }
            // An ad slot after every fourth playlist
            if ((index + 1) % 4 == 0) {
                // Ad keys use the index: after the fourth playlist, index 3 gives "ad_playlist_3".
                scope.item(key = "ad_playlist_$index", content = PlaylistListComposables.adPlaceholderItem)
            }
        }
        scope.item(content = PlaylistListComposables.spacerItem)
    }
}
