/*
 * Whenever the repository's songs or the sort setting changes, sorts the list and removes
 * duplicates, then updates the current song, the published list and an analytics size tier, and
 * fills the albums if none are visible.
 */
package app.cyvovia.environment

import app.analytics.AnalyticsHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import options.SortSongOption
import kotlinx.coroutines.flow.distinctUntilChanged as toFlow

internal class SongListSync(
    private val environment: CyvoviaEnvironment
) {
    suspend fun run() = coroutineScope {
        environment.songRepository
            .songs()
            .toFlow()
            .combine(environment.settingsRepository.sortSongFlow.toFlow()) { list, sortMode -> list to sortMode }
            .collect { (list, sortMode) ->
                val sortedList = when (sortMode) {
                    SortSongOption.DATE_ADDED -> list.sortedByDescending { it.dateAdded }
                    SortSongOption.TITLE -> list.sortedWith(SortingComparator(0))
                    SortSongOption.ARTIST -> list.sortedBy { it.artist }
                }
                // Duplicates are removed after sorting, so the entry kept for each audioId is the
                // first one in sorted order.
                val newSongs = sortedList.distinctBy { it.audioId }

                // Refresh the current song with its entry from the new list, if it is still there
                val currentSong = environment.currentSongState.value
                // Re-emitting the matching entry passes on any changed fields; if the current song
                // is no longer in the list, nothing is emitted.
                newSongs.find { it.audioId == currentSong.audioId }?.let { updatedSong ->
                    environment.currentSong.emit(updatedSong)
                }

                environment.songs.value = newSongs

                val count = newSongs.size
                // Each bound is an exclusive upper limit: 49 songs is small, 50 is medium, 999 is
                // large and 1000 is huge.
                val tier = when {
                    count < 50 -> "small"
                    count < 200 -> "medium"
                    count < 1000 -> "large"
                    else -> "huge"
                }
                AnalyticsHolder.analytics.setUserProperty("song_count_tier", tier)

                if (environment.visibleAlbums.value.isEmpty()) {
                    environment.albums.emit(newSongs)
                }
            }
    }
}
