package app.cyvovia.environment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import app.datastore2.AppDatastore
import app.model.MediaItem
import app.repository.AlbumRepository
import com.brisania.basic_library.audio.AudioEffectManager
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import options.PlaybackMode
import options.SkipForwardBackward

/**
 * State of the playback engine shared with its task classes (the Java tasks read the fields
 * directly), and the operations CyvoviaViewModel calls. The player is touched only on mainHandler.
 */
abstract class CyvoviaEnvironment(
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val context: Context,
    @JvmField val settingsRepository: AppDatastore,
    @JvmField val songRepository: AlbumRepository,
) {
    /**
     * Null until the player is built; tasks read it on mainHandler and must null-check it.
     */
    @JvmField
    var player: ExoPlayer? = null

    // Counted down once the player exists (or failed to be built).
    @JvmField
    val readyLatch = CountDownLatch(1)

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Also on the main looper, but carries only the progress ticks.
     */
    @JvmField
    val progressHandler = Handler(Looper.getMainLooper())

    @JvmField
    val audioEffects = AudioEffectManager()

    // Set when focus is lost while playing, so the next focus gain resumes.
    @JvmField
    var released = false

    // Library songs, sorted and de-duplicated by SongListSync.
    val songs = MutableStateFlow<List<MediaItem>>(emptyList())

    // The play queue; SongListSync fills it from the library while it is empty.
    val albums = MutableStateFlow<List<MediaItem>>(emptyList())
    /**
     * Read-only view of the queue; empty means next and previous use the whole library.
     */
    val visibleAlbums: StateFlow<List<MediaItem>> = albums.asStateFlow()

    val currentSong = MutableStateFlow(MediaItem.UNKNOWN)
    val currentSongState: StateFlow<MediaItem> = currentSong.asStateFlow()

    /**
     * changePlaybackMode cycles All, then One, then Off, then back to All.
     */
    val repeatModeState = MutableStateFlow(PlaybackMode.All)

    /**
     * backward() steps (ordinal + 1) × 5 000 ms, so the entry at ordinal 1 steps 10 s.
     */
    val progressInterval = MutableStateFlow(SkipForwardBackward.FIVE_SECOND)

    @JvmField
    val progressIntervalState: StateFlow<SkipForwardBackward> = progressInterval.asStateFlow()

    @JvmField
    val isPlaying = MutableStateFlow(false)

    val isShuffled = MutableStateFlow(false)

    // Position of the current song in milliseconds, ticked by SongProgressRunnable.
    val position = MutableStateFlow(0L)

    val playbackSpeed = MutableStateFlow(1f)

    // Whether the mini player is shown.
    val isPlayerVisible = MutableStateFlow(false)

    abstract fun restoreEqualizer()

    abstract suspend fun refreshSongs(skipSmallTracks: Boolean, skipShortTracks: Boolean)

    abstract suspend fun play(song: MediaItem)

    abstract fun updatePosition(position: Long, seek: Boolean)

    abstract fun onTrackEnded()

    abstract suspend fun restoreLastSong()

    abstract fun pause()

    abstract fun resume()

    abstract fun stop()

    abstract suspend fun next()

    abstract suspend fun previous()

    abstract fun forward()

    abstract fun backward()

    abstract fun setSpeed(speed: Float)

    abstract fun setShuffle(enabled: Boolean)

    abstract suspend fun changePlaybackMode()

    abstract suspend fun updateSong(song: MediaItem)

    abstract suspend fun playAll(songs: List<MediaItem>, shuffle: Boolean)

    abstract fun updateQueue(songs: List<MediaItem>)

    abstract fun release()
}
