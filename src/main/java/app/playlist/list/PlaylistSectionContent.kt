package app.playlist.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.MediaItem
import app.model.Playlist
import app.ui.components.PlaylistSection
import app.ui.cyvovia.PlayerState
import app.util.MediaItemChecks

/**
 * Grid item content: shows the playlist at the given index together with its resolved songs.
 */
class PlaylistSectionContent(
    private val list: List<Playlist>,
    private val songsData: PlayerState,
    private val onPlaylistClick: (Int?) -> Unit,
) {
    /**
     * Throws when index is outside list, so the grid's item count must match list.size.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val playlist = list[index]
        val songs = songsData.songs
        // Duplicate ids collapse with songIds order kept; unknown ids become MediaItem.UNKNOWN
        // before the isValidSong filter. This is recomputed only when playlist or songs change.
        val playlistSongs = remember(playlist, songs) {
            playlist.songs.distinct()
                .map { songId -> songs.find { it.id == songId } ?: MediaItem.UNKNOWN }
                .filter { MediaItemChecks.isValid(it) }
        }
        // Keeps the same handler instance while both the callback and the playlist are unchanged.
        val onClick = remember(onPlaylistClick, playlist) { OnPlaylistClick(onPlaylistClick, playlist) }
        PlaylistSection.showPlaylist(playlist, playlistSongs, onClick = onClick)
    }
}
