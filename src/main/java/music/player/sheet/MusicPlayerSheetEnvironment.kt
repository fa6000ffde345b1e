/*
 * Implements SheetEnvironment with two state flows, each fed by a background coroutine on the IO
 * dispatcher that starts at construction. One loop checks every two seconds whether the alarm's
 * broadcast PendingIntent exists and emits the result into alarmState. The other merges albums
 * with the stored sort mode and publishes the sorted list, favorites first, into playlists.
 * scheduleAlarm and the polling check build the PendingIntent from the same context, request code
 * 0 and intent, so the poll finds what scheduleAlarm set.
 */
package music.player.sheet

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import app.alarm.SongAlarmManager
import app.datastore2.AppDatastore
import app.model.MediaItem
import app.model.Playlist
import app.repository.AlbumRepository
import options.SortPlaylistOption
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MusicPlayerSheetEnvironment @Inject constructor(
    @param:Named("Dispatcher.IO") private val ioDispatcher: CoroutineDispatcher,
    private val songAlarmManager: SongAlarmManager,
    private val playerStore: AppDatastore,
    private val repository: AlbumRepository
) : SheetEnvironment {
    override val scope: CoroutineDispatcher = ioDispatcher

    override val playlists: MutableStateFlow<List<Playlist>> =
        MutableStateFlow(emptyList())
    override val alarmState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Polls whether the alarm's pending intent still exists.
        CoroutineScope(ioDispatcher).launch {
            while (true) {
                delay(2000L)
                val intent = songAlarmManager.intent
                // FLAG_NO_CREATE makes getBroadcast return null instead of creating one, so
                // non-null means a matching PendingIntent is currently registered.
                val pi = PendingIntent.getBroadcast(
                    songAlarmManager.context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
                )
                alarmState.emit(pi != null)
            }
        }
        CoroutineScope(ioDispatcher).launch {
            // combine waits until both flows have emitted once, then re-runs whenever either the
            // albums or the sort mode changes.
            combine(
                repository.albumsFlow(), playerStore.sortPlaylistFlow
            ) { albums, sortMode -> albums to sortMode }
                .collect { (albums, sortMode) ->
                    val favorites = albums.firstOrNull { it.id == Playlist.FAVORITES.id }
                    // Only non-default albums are sorted; the favorites entry found above is
                    // handled separately.
                    val audios = albums.filterNot { it.isDefault }
                    // Example: in Count mode, A with 2 songs and B with 5 gives [B, A]; Name mode
                    // orders by collated name.
                    val albumsSorted = when (sortMode) {
                        SortPlaylistOption.Name -> audios.sortedWith(NameComparator())
                        SortPlaylistOption.Count -> audios.sortedWith(SizeComparator())
                    }.toMutableList()
                    // Favorites goes to index 0 whatever the sort mode, and is left out when no
                    // album has its id.
                    favorites?.let {
                        albumsSorted.add(0, favorites)
                    }
                    playlists.value = albumsSorted
                }
        }
    }

    override suspend fun addToPlaylist(song: MediaItem, playlist: Playlist) {
        // This update runs before the duplicate check, so the song is marked favorite even if it
        // is already in the playlist.
        if (playlist.id == Playlist.FAVORITES.id) {
            val favoritedSong = song.copy(isFavorite = true)
            repository.updateSongs(favoritedSong)
        }
        // Membership is by audioId; a song already present leaves the playlist unchanged.
        if (song.audioId in playlist.songs) {
            return
        }
        // Example: songs [4, 7] plus audioId 9 becomes [4, 7, 9], saved as a copy of the playlist.
        val newSongs = playlist.songs.toMutableList().also {
            it.add(song.audioId)
        }
        repository.updatePlaylists(
            playlist.copy(songs = newSongs)
        )
    }

    override fun scheduleAlarm(duration: Duration) {
        // The duration is truncated to whole seconds, so 500 ms counts as zero and cancels the
        // timer.
        if (duration.toLong(DurationUnit.SECONDS) == 0L) {
            songAlarmManager.cancelTimer()
            return
        }

        // The trigger time is wall-clock now plus this value; for example, 90 s adds 90000 ms.
        val durationMillis = duration.inWholeMilliseconds
        val intent = songAlarmManager.intent
        val context = songAlarmManager.context

        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent first, so only the
            // new one is scheduled.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, exact alarms need permission; otherwise the inexact
                // call may fire later than requested.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + durationMillis,
                        pendingIntent
                    )
                } else {
                    alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + durationMillis,
                        pendingIntent
                    )
                    Log.w("SongAlarmManager", "Exact alarm not permitted, using inexact alarm")
                }
            } else {
                // برای نسخه‌های قدیمی‌تر
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + durationMillis,
                    pendingIntent
                )
            }

        } catch (e: SecurityException) {
            // This catch sits before the generic one so that a refused exact alarm is retried as
            // an inexact one instead of only being logged.
            Log.e("SongAlarmManager", "Permission denied for exact alarm, using inexact", e)
            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val pendingIntent = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + durationMillis,
                    pendingIntent
                )
            } catch (ex: Exception) {
                // If the retry also fails, no alarm is set and callers get no error.
                Log.e("SongAlarmManager", "Failed to set any alarm", ex)
            }
        } catch (e: Exception) {
            Log.e("SongAlarmManager", "Failed to set timer", e)
        }
    }
}
