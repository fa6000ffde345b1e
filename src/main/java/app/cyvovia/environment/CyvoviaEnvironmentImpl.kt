/*
 * The playback engine behind CyvoviaEnvironment. Construction restores speaker mode and effect
 * settings, posts player creation to the main thread and starts long-running collectors in a
 * supervisor scope on the IO dispatcher. Player work is posted to mainHandler as task objects, so
 * it runs in post order on the main looper. State flows such as currentSong, position and albums
 * change at once on the caller's thread. The queue is albums, or the whole library while albums is
 * empty, and release cancels the scope.
 */
package app.cyvovia.environment

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.core.content.edit
import app.analytics.AnalyticsHolder
import app.datastore2.AppDatastore
import app.model.MediaItem
import app.model.Playlist
import app.player.SpeakerModeManager
import app.repository.AlbumRepository
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ads3.AdTriggerManager
import com.brisania.musicplayer.engagement.EngagementNotificationManager
import logging.AppLogger
import options.PlaybackMode

/**
 * The playback engine: one ExoPlayer built on the main thread, the MediaStore scan into song_table,
 * the play queue, audio focus, speaker routing, effects, progress, history and saved positions.
 */
class CyvoviaEnvironmentImpl @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    context: Context,
    settingsRepository: AppDatastore,
    songRepository: AlbumRepository,
) : CyvoviaEnvironment(ioDispatcher, context, settingsRepository, songRepository) {

    /**
     * SupervisorJob keeps one failing collector from cancelling the others; only release cancels
     * the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * One shared instance, so removeCallbacks in startProgress can drop a pending tick before
     * posting again.
     */
    private val progressRunnable = SongProgressRunnable(this)

    /**
     * Null when the service is unavailable; focus calls are then skipped through the safe calls.
     */
    private val audioManager: AudioManager? = context.getSystemService(AudioManager::class.java)

    /**
     * Built once and reused, because abandonAudioFocusRequest takes the same request object that
     * was requested; focus changes are delivered on mainHandler.
     */
    private val focusRequest: AudioFocusRequest = PlatformCompat.newAudioFocusRequestBuilder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener(AudioFocusListener(this), mainHandler)
        .build()

    private val eqPrefs = context.getSharedPreferences(EQ_PREFS, Context.MODE_PRIVATE)

    // Queue order before shuffling, put back when shuffle is turned off.
    private var unshuffledQueue: List<MediaItem>? = null

    // Two songs started at once update "Just played" one after the other.
    private val justPlayed = Mutex()

    init {
        SpeakerModeManager.initialize(context)
        loadEqualizerState()
        // Posted, so the player is built on the main thread after the constructor returns;
        // restoreLastSong waits on readyLatch for it.
        mainHandler.post(PlayerInitializer(this))
        // Each collector runs in its own child coroutine, so each can suspend on its own flows
        // independently.
        scope.launch { SongListSync(this@CyvoviaEnvironmentImpl).run() }
        scope.launch { SkipSettingsSync(this@CyvoviaEnvironmentImpl).run() }
        scope.launch { PlayerStateSync(this@CyvoviaEnvironmentImpl).run() }
        scope.launch { AudioRouteCollector(this@CyvoviaEnvironmentImpl)() }
        scope.launch { persistEqualizerState() }
    }

    /**
     * Upserts the scan into song_table, then deletes rows whose audioId is no longer found.
     * Example: stored {1,2,3} and scanned {2,3,4} writes 2, 3 and 4 (2 and 3 keep a set favourite
     * flag) and deletes 1.
     */
    override suspend fun refreshSongs(skipSmallTracks: Boolean, skipShortTracks: Boolean) {
        val scanned = SongLoader.getSongs(context, skipSmallTracks, skipShortTracks)
        val dao = songRepository.dataSource.songDao
        val stored = songRepository.songs().first()
        // Favourite flags live only in song_table, so they are carried over to the fresh rows.
        val favorites = stored.filter { it.isFavorite }.map { it.audioId }.toSet()
        dao.insertSongs(scanned.map { if (it.audioId in favorites) it.copy(isFavorite = true) else it })
        // An empty scan (no permission yet) keeps the stored rows rather than wiping the library.
        if (scanned.isEmpty()) return
        val ids = scanned.map { it.audioId }.toSet()
        val stale = stored.filter { it.audioId !in ids }
        if (stale.isNotEmpty()) dao.deleteSongs(*stale.toTypedArray())
    }

    /**
     * Order matters. The previous song's position is saved before currentSong changes, then focus
     * is requested and the track is posted. History and last-song writes come last, and failures
     * there are only logged. UNKNOWN is ignored.
     */
    override suspend fun play(song: MediaItem) {
        if (song.audioId == MediaItem.UNKNOWN.audioId) return
        val previous = currentSong.value
        // Only a switch to a different song saves the old song's position; playing the current
        // song again does not.
        if (previous.audioId != MediaItem.UNKNOWN.audioId && previous.audioId != song.audioId) {
            mainHandler.post(SavePositionTask(this, 0, previous))
        }
        currentSong.value = song
        // The UI shows 0 at once; the progress runnable then reports the real position.
        position.value = 0L
        isPlayerVisible.value = true
        requestAudioFocus()
        mainHandler.post(PlayTrackTask(this, 0, song))
        startProgress()
        AnalyticsHolder.logSongPlayed(song.audioId, song.title, song.artist, song.album, song.duration)
        // Counts the song for the interstitial cadence; on every Nth song this posts a SongAdTask.
        AdTriggerManager.onSongPlayed()
        EngagementNotificationManager.recordListen(context)
        try {
            settingsRepository.setLastSongPlayed(song.audioId)
            // "Just played" keeps each song once, the newest last (its screen lists it reversed).
            justPlayed.withLock {
                // Example: recently played [a,b,c] and playing b gives [a,c,b], because minus
                // removes b and plus appends it.
                songRepository.playlistsFlow().first().find { it.id == Playlist.RECENTLY_PLAYED.id }
                    ?.let { songRepository.updatePlaylists(it.copy(songs = it.songs - song.audioId + song.audioId)) }
            }
        } catch (e: Exception) {
            AppLogger.logger.tag("CyvoviaEnv")
            AppLogger.logger.error(e, "Error saving last song")
        }
    }

    override fun updatePosition(position: Long, seek: Boolean) {
        this.position.value = position
        if (seek) mainHandler.post(SeekTask(this, position))
    }

    /**
     * The song is read before launching, so the finished song is the one recorded even if
     * currentSong changes meanwhile.
     */
    override fun onTrackEnded() {
        val song = currentSong.value
        scope.launch {
            CyvoviaDatabase.instance?.let { database ->
                try {
                    PlayHistorySaver(database, song)()
                } catch (e: Exception) {
                    AppLogger.logger.tag("CyvoviaEnv")
                    AppLogger.logger.error(e, "Error saving play history")
                }
            }
            // A finished song starts from the beginning next time.
            SavePositionSuspend(this@CyvoviaEnvironmentImpl, song, 0L)()
            // One replays the same song; All moves on with next(), which wraps to the first song
            // after the last; Off stops at the end of the queue.
            when (repeatModeState.value) {
                PlaybackMode.One -> play(song)
                PlaybackMode.All -> next()
                PlaybackMode.Off -> {
                    val queue = queue()
                    // Example: with 3 songs, index 2 equals lastIndex, so playback stops; a song
                    // missing from the queue has index -1, and next() starts queue[0].
                    if (queue.indexOfFirst { it.audioId == song.audioId } < queue.lastIndex) next()
                }
            }
        }
    }

    /**
     * Runs only while nothing is current. Saved positions are read from song_positions under
     * position_<audioId>, and 0 means none.
     */
    override suspend fun restoreLastSong() {
        if (currentSong.value.audioId != MediaItem.UNKNOWN.audioId) return
        val id = settingsRepository.lastSongPlayedFlow.first()
        val song = songRepository.songs().first().find { it.audioId == id } ?: return
        val saved = context.getSharedPreferences(POSITION_PREFS, Context.MODE_PRIVATE)
            .getLong("position_${song.audioId}", 0L)
        // A song the user started meanwhile stays, on screen and in the player.
        if (!currentSong.compareAndSet(MediaItem.UNKNOWN, song)) return
        position.value = saved
        isPlayerVisible.value = true
        // Blocks the calling thread until the player has been built or failed to be built, so the
        // restore is not posted before then.
        readyLatch.await()
        // A saved position of 0 is passed as null.
        val restore = RestoreTrackTask(this, song, if (saved > 0L) saved else null, 0)
        // Skipped if another song was started between posting and running; === compares against
        // the exact instance set above.
        mainHandler.post { if (currentSong.value === song) restore.run() }
    }

    /**
     * Both tasks are posted in this order, so the position is saved before the player pauses.
     */
    override fun pause() {
        mainHandler.post(SavePositionTask(this, 0, currentSong.value))
        mainHandler.post(PauseTask(0, this))
    }

    /**
     * Focus is requested on the caller's thread, while the choice between starting and resuming is
     * made on the main thread, where player is read.
     */
    override fun resume() {
        requestAudioFocus()
        mainHandler.post {
            val song = currentSong.value
            // Nothing loaded yet (no restore ran): start the current song instead.
            if (player?.currentMediaItem == null && song.audioId != MediaItem.UNKNOWN.audioId) {
                PlayTrackTask(this, 0, song).run()
            } else {
                ResumeTask(0, this).run()
            }
        }
        startProgress()
    }

    /**
     * Focus is abandoned at once, while the save and the stop run later on the main thread.
     */
    override fun stop() {
        mainHandler.post(SavePositionTask(this, 0, currentSong.value))
        mainHandler.post(PlayerStopTask(0, this))
        audioManager?.abandonAudioFocusRequest(focusRequest)
    }

    /**
     * Wraps around: index i goes to (i + 1) mod size. Example: with 4 songs, index 3 goes to 0,
     * and a current song missing from the queue (-1) goes to 0.
     */
    override suspend fun next() {
        val queue = queue()
        if (queue.isEmpty()) return
        val index = queue.indexOfFirst { it.audioId == currentSong.value.audioId }
        play(queue[(index + 1) % queue.size])
    }

    /**
     * Index 0 or a song missing from the queue (-1) goes to the last song, and any other index
     * goes one back; the chosen song is handed to PreviousSongSuspend.
     */
    override suspend fun previous() {
        val queue = queue()
        if (queue.isEmpty()) return
        val index = queue.indexOfFirst { it.audioId == currentSong.value.audioId }
        val song = if (index <= 0) queue.last() else queue[index - 1]
        PreviousSongSuspend(this, song)()
    }

    override fun forward() {
        mainHandler.post(ForwardSeekTask(0, this))
    }

    override fun backward() {
        mainHandler.post {
            // Does nothing while the player has not been built.
            val current = player?.currentPosition ?: return@post
            // The step is 5 s per ordinal: ordinal 0 gives 5000 ms and ordinal 2 gives 15000 ms;
            // the result is clamped at 0, so 3000 minus 5000 seeks to 0.
            val step = (progressInterval.value.ordinal + 1) * 5_000L
            updatePosition((current - step).coerceAtLeast(0L), true)
        }
    }

    /**
     * The flow changes at once; the player follows when SetSpeedTask runs.
     */
    override fun setSpeed(speed: Float) {
        playbackSpeed.value = speed
        mainHandler.post(SetSpeedTask(this, speed))
    }

    override fun setShuffle(enabled: Boolean) {
        // Returns early on the same value, so an already shuffled queue never overwrites the saved
        // order.
        if (isShuffled.value == enabled) return
        isShuffled.value = enabled
        if (enabled) {
            val queue = queue()
            unshuffledQueue = queue
            // The current song leads the shuffled queue so next() moves on to a random one.
            val (current, rest) = queue.partition { it.audioId == currentSong.value.audioId }
            albums.value = current + rest.shuffled()
        } else {
            // With no saved order, the queue becomes the whole library.
            albums.value = unshuffledQueue ?: songs.value
            unshuffledQueue = null
        }
    }

    /**
     * Cycles All to One to Off and back to All, then stores the new mode.
     */
    override suspend fun changePlaybackMode() {
        val mode = when (repeatModeState.value) {
            PlaybackMode.All -> PlaybackMode.One
            PlaybackMode.One -> PlaybackMode.Off
            PlaybackMode.Off -> PlaybackMode.All
        }
        repeatModeState.value = mode
        settingsRepository.setPlaybackMode(mode)
    }

    /**
     * Example: favourites [a,b] with b unfavourited gives [a], and favouriting c gives [a,b,c].
     * The id is removed first, so it cannot appear twice. The current song is swapped too, so the
     * player UI shows the change.
     */
    override suspend fun updateSong(song: MediaItem) {
        songRepository.updateSongs(song)
        songRepository.playlistsFlow().first().find { it.id == Playlist.FAVORITES.id }?.let { favorites ->
            val ids = favorites.songs.filterNot { it == song.audioId }
            songRepository.updatePlaylists(
                favorites.copy(songs = if (song.isFavorite) ids + song.audioId else ids)
            )
        }
        if (currentSong.value.audioId == song.audioId) currentSong.value = song
    }

    /**
     * With shuffle, the given order is kept for setShuffle(false) and playback starts at the first
     * shuffled song; without shuffle, it starts at songs[0].
     */
    override suspend fun playAll(songs: List<MediaItem>, shuffle: Boolean) {
        if (songs.isEmpty()) return
        unshuffledQueue = if (shuffle) songs else null
        isShuffled.value = shuffle
        albums.value = if (shuffle) songs.shuffled() else songs
        play(albums.value.first())
    }

    /**
     * Replaces only the queue; isShuffled and the saved unshuffled order stay as they are.
     */
    override fun updateQueue(songs: List<MediaItem>) {
        albums.value = songs
    }

    /**
     * The position save and player release are posted, so they run on the main thread after the
     * scope has been cancelled; the pending progress tick is dropped first.
     */
    override fun release() {
        mainHandler.post(SavePositionTask(this, 0, currentSong.value))
        progressHandler.removeCallbacks(progressRunnable)
        audioManager?.abandonAudioFocusRequest(focusRequest)
        mainHandler.post(PlayerReleaseTask(0, this))
        scope.cancel()
    }

    override fun restoreEqualizer() {
        // init() replays the stored bands and strengths; a stored preset is re-applied here.
        val preset = audioEffects.currentPreset.value
        if (preset >= 0) audioEffects.applyPreset(preset)
        audioEffects.setEnabled(audioEffects.isEnabled.value)
    }

    /**
     * An empty queue stands for the whole library, so next, previous and shuffle work before any
     * queue has been set.
     */
    private fun queue(): List<MediaItem> = albums.value.ifEmpty { songs.value }

    private fun startProgress() {
        // Dropping a pending tick before posting keeps a single progress loop from piling up on
        // repeated play or resume.
        progressHandler.removeCallbacks(progressRunnable)
        progressHandler.post(progressRunnable)
    }

    /**
     * Failures are only logged, and the caller goes on to post playback anyway.
     */
    private fun requestAudioFocus() {
        try {
            audioManager?.requestAudioFocus(focusRequest)
        } catch (e: Exception) {
            AppLogger.logger.tag("AudioFocus")
            AppLogger.logger.error(e, "Error requesting audio focus")
        }
    }

    // Effect settings of prefs eq_settings (defaults written by VersionMigration).
    private fun loadEqualizerState() {
        // band_count says how many band_<i> keys to read; 0 when nothing is stored gives no band
        // levels.
        val bandCount = eqPrefs.getInt("band_count", 0)
        audioEffects.restoreState(
            enabled = eqPrefs.getBoolean("eq_enabled", false),
            bandLevels = (0 until bandCount).map { eqPrefs.getInt("band_$it", 0) },
            bassStrength = eqPrefs.getInt("bass_strength", 0),
            virtualizerStrength = eqPrefs.getInt("virtualizer_strength", 0),
            loudnessGain = eqPrefs.getInt("loudness_gain", 0),
            preset = eqPrefs.getInt("preset", -1),
        )
    }

    private suspend fun persistEqualizerState() {
        val flows: List<Flow<Any>> = listOf(
            audioEffects.isEnabled, audioEffects.bandLevels, audioEffects.bassStrength,
            audioEffects.virtualizerStrength, audioEffects.loudnessGain, audioEffects.currentPreset,
        )
        // Rewrites every setting whenever any of the six flows emits, reading the current values
        // rather than the combined list.
        combine(flows) { it.toList() }.collect {
            val bands = audioEffects.bandLevels.value
            eqPrefs.edit {
                putBoolean("eq_enabled", audioEffects.isEnabled.value)
                putInt("bass_strength", audioEffects.bassStrength.value)
                putInt("virtualizer_strength", audioEffects.virtualizerStrength.value)
                putInt("loudness_gain", audioEffects.loudnessGain.value)
                putInt("preset", audioEffects.currentPreset.value)
                putInt("band_count", bands.size)
                // Only the first band_count keys are read back, so leftover higher band_<i> keys
                // have no effect.
                bands.forEachIndexed { index, level -> putInt("band_$index", level) }
            }
        }
    }

    /**
     * Public so other classes can open the same preference files.
     */
    companion object {
        const val EQ_PREFS = "eq_settings"
        const val POSITION_PREFS = "song_positions"
    }
}
