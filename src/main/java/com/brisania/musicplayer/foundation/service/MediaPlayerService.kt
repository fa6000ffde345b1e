/*
 * Runs playback as an Android service that mirrors player state into a MediaSession, a media-style
 * notification and the home screen widget, and sends transport controls back to the player. A
 * bound client gets the instance through MediaBinder and sets player; start intents carry a
 * PlayerAction ordinal as their action and the latest PlayerState in the "cyvoviaState" extra.
 * onStartCommand runs the action, then hands the state to updateState, which throttles calls to
 * updateNotification; that method compares against the last rendered song and play flag to decide
 * on metadata, album art and widget work. Session callbacks and media buttons call player directly
 * and read currentState only to toggle play and pause.
 */
package com.brisania.musicplayer.foundation.service

import app.alarm.SongAlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import mediasession.AlbumArtTask
import mediasession.MediaPlayerServiceInjector
import notifications.NotificationFactory
import app.player.PlayerAction
import app.player.PlaybackController
import app.ui.cyvovia.PlayerState
import app.widget2.WidgetUpdater

@AndroidEntryPoint
class MediaPlayerService : Service() {

    companion object {
        /**
         * This is static and volatile, so other components can check from any thread whether an
         * instance exists; it is true from onCreate to onDestroy.
         */
        @JvmField
        @Volatile
        var isRunning: Boolean = false
    }

    lateinit var mediaSession: MediaSession
    /**
     * This is set by the bound client; every command goes through ?., so commands that arrive
     * before binding do nothing.
     */
    var player: PlaybackController? = null
    private var isForeground = false
    val binder = MediaBinder()
    lateinit var notificationManager: NotificationManager
    /**
     * This handler runs on the main looper and holds only the delayed notification refresh from
     * updateState, so removeCallbacksAndMessages(null) clears it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * This is set to true after the first startForeground attempt, whether it succeeded or failed,
     * so each instance tries only once; isForeground records whether the attempt worked.
     */
    var foregroundAttempted = false
    /**
     * This is the latest state received; the play/pause toggle and the delayed refresh read it, so
     * the refresh always renders the newest state and not the one that scheduled it.
     */
    var currentState: PlayerState? = null
    /**
     * lastUpdateTime, lastSongId and lastPlaying describe the last notification actually rendered,
     * and updateState and updateNotification use them to detect changes.
     */
    var lastUpdateTime = 0L
    var lastSongId = 0L
    var lastPlaying = false
    var albumArt: Bitmap? = null
    var lastAlbumArtSongId = 0L  // Guard: only reload album art when song changes
    @Inject
    lateinit var songAlarmManager: SongAlarmManager

    override fun onBind(intent: Intent?): IBinder {
        Log.d("MediaPlayerService", "Service onBind called")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        MediaPlayerServiceInjector.inject(this)
        // Without a Hilt application nothing injects the timer manager.
        if (!::songAlarmManager.isInitialized) songAlarmManager = SongAlarmManager(applicationContext)
        Log.d("MediaPlayerService", "Service onCreate called")

        // If anything in this block throws, the error is only logged and the service stays alive;
        // later uses of mediaSession sit inside their own try blocks.
        try {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            mediaSession = MediaSession(this, "MediaPlayerSessionService")
            val mediaStyle = Notification.MediaStyle()
            mediaStyle.setMediaSession(mediaSession.sessionToken)

            // Transport controls from the session, such as lock screen or Bluetooth commands, map
            // one-to-one onto player calls.
            mediaSession.setCallback(object : MediaSession.Callback() {
                override fun onPlay() {
                    Log.d("MediaPlayerService", "MediaSession onPlay called")
                    player?.play()
                }

                override fun onPause() {
                    Log.d("MediaPlayerService", "MediaSession onPause called")
                    player?.pause()
                }

                override fun onSkipToNext() {
                    Log.d("MediaPlayerService", "MediaSession onSkipToNext called")
                    player?.next()
                }

                override fun onSkipToPrevious() {
                    Log.d("MediaPlayerService", "MediaSession onSkipToPrevious called")
                    player?.previous()
                }

                // Returns true for every intent, marking it handled. Only key-down events run a
                // command; key codes other than the ones listed are only logged.
                override fun onMediaButtonEvent(mediaButtonIntent: Intent): Boolean {
                    Log.d("MediaPlayerService", "Media button event received")
                    val action = mediaButtonIntent.action
                    if (Intent.ACTION_MEDIA_BUTTON == action) {
                        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            mediaButtonIntent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                        }
                        // Only ACTION_DOWN is acted on, so one press with its matching key-up
                        // triggers one command rather than two.
                        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                            when (event.keyCode) {
                                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                    Log.d("MediaPlayerService", "Hardware play button pressed")
                                    player?.play()
                                }

                                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                    Log.d("MediaPlayerService", "Hardware pause button pressed")
                                    player?.pause()
                                }

                                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                                    Log.d("MediaPlayerService", "Hardware next button pressed")
                                    player?.next()
                                }

                                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                                    Log.d("MediaPlayerService", "Hardware previous button pressed")
                                    player?.previous()
                                }

                                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                                    Log.d("MediaPlayerService", "Hardware play/pause button pressed")
                                    // This toggles from the last received state; with no state
                                    // yet, it falls through to play().
                                    if (currentState?.isPlaying == true) player?.pause() else player?.play()
                                }

                                else -> {
                                    Log.d(
                                        "MediaPlayerService",
                                        "Unknown hardware media button: ${event.keyCode}"
                                    )
                                }
                            }
                        }
                    }
                    return true
                }
            })

            // The session must be active to receive media button events and transport controls.
            mediaSession.isActive = true
            Log.d("MediaPlayerService", "MediaSession activated")
        } catch (e: Exception) {
            Log.e("MediaPlayerService", "Error in onCreate", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        Log.d("MediaPlayerService", "Service onDestroy called")
        try {
            // Cancelling the pending refresh first keeps it from running against the released
            // session.
            handler.removeCallbacksAndMessages(null)
            albumArt?.recycle()
            albumArt = null
            lastAlbumArtSongId = 0L
            mediaSession.isActive = false
            mediaSession.release()
        } catch (e: Exception) {
            Log.e("MediaPlayerService", "Error in onDestroy", e)
        }
    }

    /**
     * On low memory the cached art is released, the timer is cancelled and playback stops;
     * clearing lastAlbumArtSongId makes the next song change decode the art again.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Log.d("MediaPlayerService", "onLowMemory called")
        try {
            albumArt?.recycle()
            albumArt = null
            lastAlbumArtSongId = 0L
            songAlarmManager.cancelTimer()
            player?.stop()
        } catch (e: Exception) {
            Log.e("MediaPlayerService", "Error in onLowMemory", e)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("MediaPlayerService", "onStartCommand called with action: ${intent?.action}")
        // The first start command tries to enter the foreground at once, before any state arrives;
        // a service started with startForegroundService must call startForeground promptly.
        if (!foregroundAttempted) {
            try { startForegroundSafely() } catch (e: Exception) {
                Log.w("MediaPlayerService", "Early startForeground failed", e)
            }
        }
        try {
            intent?.action?.let { action ->
                val enumIndex = action.toIntOrNull()
                // The action string is read as a PlayerAction ordinal: "4" selects entries[4], and
                // text that is not a number, or an index past the last entry, is ignored.
                if (enumIndex != null && enumIndex < PlayerAction.entries.size) {
                    val songAction = PlayerAction.entries[enumIndex]
                    Log.d("MediaPlayerService", "Processing SongAction: $songAction")
                    when (songAction) {
                        // PLAY is accepted but does nothing here; RESUME is the action that calls
                        // play().
                        PlayerAction.PLAY -> Unit

                        PlayerAction.PAUSE -> {
                            Log.d("MediaPlayerService", "Action: PAUSE")
                            player?.pause()
                        }

                        PlayerAction.RESUME -> {
                            Log.d("MediaPlayerService", "Action: RESUME")
                            player?.play()
                        }

                        PlayerAction.STOP -> {
                            Log.d("MediaPlayerService", "Action: STOP")
                            player?.stop()
                        }

                        PlayerAction.NEXT -> {
                            Log.d("MediaPlayerService", "Action: NEXT")
                            player?.next()
                        }

                        PlayerAction.PREVIOUS -> {
                            Log.d("MediaPlayerService", "Action: PREVIOUS")
                            player?.previous()
                        }
                    }
                }
            }

            // With no "cyvoviaState" extra, nothing below changes.
            val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("cyvoviaState", PlayerState::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<PlayerState>("cyvoviaState")
            }

            state?.let {
                Log.d(
                    "MediaPlayerService",
                    "Updating state - Playing: ${it.isPlaying}, Song: ${it.currentItem.title}"
                )
                updateState(it)
            }
        } catch (e: Exception) {
            Log.e("MediaPlayerService", "Error in onStartCommand", e)
        }
        // With START_STICKY the system restarts a killed service with a null intent, which the
        // null-safe reads above handle.
        return START_STICKY
    }

    /**
     * This uses notification id 123, separate from id 0 of the player notification; if the system
     * refuses, the service keeps running in the background and does not try again.
     */
    private fun startForegroundSafely() {
        try {
            val notification = NotificationFactory.buildInitialNotification(this)
            startForeground(123, notification)
            isForeground = true
            foregroundAttempted = true
            Log.d("MediaPlayerService", "Started foreground service successfully")
        } catch (e: Exception) {
            Log.w("MediaPlayerService", "Failed to start foreground service, continuing as background", e)
            isForeground = false
            foregroundAttempted = true
        }
    }

    /**
     * Changes of song or play state render at once, as does any call at least 300 ms after the
     * last render; anything else is merged into one refresh 300 ms later. E.g. a render at t=0,
     * then calls at t=100 and t=250 with the same song: t=100 schedules t=400, and t=250 cancels
     * that and schedules t=550 with the newest state.
     */
    private fun updateState(state: PlayerState) {
        currentState = state
        val newSong = state.currentItem
        // The foreground start waits for a real song, meaning an audioId other than 0, unless
        // onStartCommand has already tried.
        if (!foregroundAttempted && newSong.audioId != 0L) startForegroundSafely()
        val songChanged = newSong.audioId != lastSongId
        val playChanged = state.isPlaying != lastPlaying
        val now = System.currentTimeMillis()
        if (songChanged || playChanged || now - lastUpdateTime >= 300) {
            // Any pending delayed refresh is cancelled too, so an older render does not follow
            // this one.
            handler.removeCallbacksAndMessages(null); updateNotification(state)
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ currentState?.let { updateNotification(it) } }, 300)
        }
    }

    private fun updateNotification(state: PlayerState) {
        try {
            // Once startForegroundSafely has run, foregroundAttempted is true and this never
            // returns; it only skips renders before the first attempt.
            if (!isForeground && !foregroundAttempted) return
            lastUpdateTime = System.currentTimeMillis()
            val currentSong = state.currentItem
            val songChanged = currentSong.audioId != lastSongId
            val playStateChanged = state.isPlaying != lastPlaying
            // The last values are updated only here, so updateState compares against what was
            // rendered, not against the calls it skipped.
            lastSongId = currentSong.audioId
            lastPlaying = state.isPlaying
            // Position comes from the state and the speed is fixed at 1, so the system can move
            // the progress bar forward on its own between updates.
            val playbackState = PlaybackState.Builder()
                .setState(if (state.isPlaying) PlaybackState.STATE_PLAYING else PlaybackState.STATE_PAUSED, state.position, 1f)
                .setActions(PlaybackState.ACTION_STOP or PlaybackState.ACTION_SKIP_TO_PREVIOUS or PlaybackState.ACTION_SKIP_TO_NEXT or PlaybackState.ACTION_PLAY_PAUSE)
                .build()
            mediaSession.setPlaybackState(playbackState)
            if (songChanged) {
                // Only reload album art when song actually changes
                if (currentSong.audioId != lastAlbumArtSongId) {
                    lastAlbumArtSongId = currentSong.audioId
                    albumArt = loadAlbumArt(currentSong.albumPath)
                }
                val mb = MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_TITLE, currentSong.title)
                    .putString(MediaMetadata.METADATA_KEY_ALBUM, currentSong.album)
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, currentSong.artist)
                    .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, currentSong.albumPath)
                    .putLong(MediaMetadata.METADATA_KEY_DURATION, currentSong.duration)
                albumArt?.let { mb.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, it) }
                mediaSession.setMetadata(mb.build())
                Log.d("MediaPlayerService", "Updated MediaSession metadata for new song (albumArt=${albumArt != null})")
                // If the synchronous decode gave nothing for a non-empty path, AlbumArtTask is
                // started on a new thread with the path, song id and state.
                if (albumArt == null && currentSong.albumPath.isNotEmpty()) {
                    Thread(AlbumArtTask(this@MediaPlayerService, currentSong.albumPath, currentSong.audioId, state)).start()
                }
            }
            val rebuiltNotification = NotificationFactory.buildPlayerNotification(
                this.applicationContext,
                Notification.MediaStyle().setMediaSession(mediaSession.sessionToken),
                state
            )
            // The player notification is posted under id 0, a different id from the one passed to
            // startForeground.
            notificationManager.notify(0, rebuiltNotification)

            // Update the home screen widget
            if (songChanged || playStateChanged) {
                try {
                    val widgetState = state.currentItem
                    WidgetUpdater.saveStateAndRefresh(
                        applicationContext,
                        widgetState.title,
                        widgetState.artist,
                        state.isPlaying,
                        widgetState.album
                    )
                } catch (e: Exception) {
                    Log.w("MediaPlayerService", "Widget update failed", e)
                }
            }
        } catch (e: Exception) { Log.e("MediaPlayerService", "Error updating notification and media session", e) }
    }

    /**
     * The stream is read fully into memory and decoded twice: once for bounds only, then with a
     * power-of-two inSampleSize. E.g. 1000x800: halves 500 and 400 both reach 256 at size 1, so it
     * doubles to 2; 250 is below 256, so it stops and a 500x400 bitmap is decoded.
     */
    private fun loadAlbumArt(uriString: String): Bitmap? {
        if (uriString.isEmpty()) return null
        return try {
            // Read raw bytes first
            val bytes = contentResolver.openInputStream(Uri.parse(uriString))?.use { input ->
                val bos = ByteArrayOutputStream(maxOf(8192, input.available()))
                val buf = ByteArray(8192)
                var n = input.read(buf)
                while (n >= 0) { bos.write(buf, 0, n); n = input.read(buf) }
                bos.toByteArray()
            } ?: return null

            // Decode bounds only to determine sample size
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // A bounds-only decode returns no bitmap and only fills outWidth and outHeight; for
            // bytes that are not an image these stay negative, the size stays 1 and the second
            // decode returns null.
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            val maxSize = 256
            var sampleSize = 1
            if (opts.outWidth > maxSize || opts.outHeight > maxSize) {
                val halfW = opts.outWidth / 2
                val halfH = opts.outHeight / 2
                while ((halfW / sampleSize) >= maxSize && (halfH / sampleSize) >= maxSize) sampleSize *= 2
            }
            val opts2 = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts2)
        } catch (e: Exception) { Log.w("MediaPlayerService", "Failed to load album art from: $uriString", e); null }
    }

    /**
     * When the app's task is removed from recents, the session is released, notifications and the
     * timer are cleared, playback stops and the service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d("MediaPlayerService", "onTaskRemoved called")
        try {
            mediaSession.isActive = false; mediaSession.release()
            notificationManager.cancelAll()
            songAlarmManager.cancelTimer()
            player?.stop()
            // The int overload of stopForeground exists only from API 24, and it is called only
            // when the service really entered the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isForeground) {
                stopForeground(STOP_FOREGROUND_REMOVE); isForeground = false
            }
            // The session is released, so this instance ends; the next bind or start creates a new one.
            stopSelf()
        } catch (e: Exception) { Log.e("MediaPlayerService", "Error in onTaskRemoved", e) }
    }

    /**
     * Gives the bound client (the activity's PlayerHolder) the service, to set player.
     */
    inner class MediaBinder : Binder() {
        /**
         * This returns the outer service instance itself, so the client calls its members directly
         * in the same process.
         */
        val service: MediaPlayerService
            get() = this@MediaPlayerService
    }
}
