/*
 * Declares a dispatcher, observable playlists and alarm state, and operations for adding songs to
 * playlists and scheduling the alarm.
 */
package music.player.sheet

import app.model.MediaItem
import app.model.Playlist
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface SheetEnvironment {

    val scope: CoroutineDispatcher

    val playlists: MutableStateFlow<List<Playlist>>

    suspend fun addToPlaylist(song: MediaItem, playlist: Playlist)

    val alarmState: MutableStateFlow<Boolean>

    fun scheduleAlarm(duration: Duration)

    /**
     * The default methods expose the mutable state flows as read-only Flow.
     */
    fun playlistsFlow(): Flow<List<Playlist>> = playlists

    fun timerActiveFlow(): Flow<Boolean> = alarmState
}
