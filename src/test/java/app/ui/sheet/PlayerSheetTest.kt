/*
 * Checks the player sheet's actions against a real player set up by PlaybackFixture, which is
 * closed after each test. The getters re-read controller, UI state and player on every access, so
 * each waitUntil sees the latest values, while an action built with state captures the snapshot
 * current when it is built. Each test registers three 30-second songs, starts one through the
 * controller, fires an action and waits until the player and the UI state, and where the action
 * stores something the datastore, repository, alarms or preferences, reflect it.
 */
package app.ui.sheet

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.media.audiofx.Equalizer
import app.cyvovia.environment.PlaybackFixture
import app.model.Playlist
import app.playqueue.QueueDragEndAction
import app.ui.components.ActionCallback
import app.ui.components.ActionType
import app.ui.components.ResetActionAdapter
import app.ui.components.SelectAction
import com.brisania.basic_library.audio.AudioEffectManager
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetAction
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import music.player.sheet.MusicPlayerSheetEnvironment
import options.PlaybackMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import app.alarm.SongAlarmManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerSheetTest {
    private val fixture = PlaybackFixture()
    private val controller get() = fixture.controller
    private val state get() = fixture.viewModel.uiState.value
    private val player get() = fixture.environment.player!!

    @After
    fun close() = fixture.close()

    /**
     * Three songs with ids 1 to 3, titles A to C and 30,000 ms of audio each, also added to the
     * fixture's library; callers destructure the ones they need.
     */
    private fun songs() = listOf(
        fixture.song(1, "A", fixture.wav("a", 30_000), 30_000),
        fixture.song(2, "B", fixture.wav("b", 30_000), 30_000),
        fixture.song(3, "C", fixture.wav("c", 30_000), 30_000),
    ).also { fixture.library(*it.toTypedArray()) }

    @Test
    fun sheetControlsDriveThePlayer() {
        val (a, b) = songs()
        controller.play(a)
        fixture.waitUntil { player.isPlaying && state.isPlaying }

        // Play/pause reads the state it was built with.
        PlayPauseToggleAction(state, controller).invoke()
        fixture.waitUntil { !player.isPlaying && !state.isPlaying }
        // The seek bar's fraction of the song's length.
        SeekAction(state, controller).invoke(0.5f)
        // Half of a 30,000 ms song is 15,000 ms, the exact position waited for.
        fixture.waitUntil { player.currentPosition == 15_000L }
        PlayPauseToggleAction(state, controller).invoke()
        fixture.waitUntil { player.isPlaying && state.isPlaying }

        // With shuffle off, next moves from A to B; the action below goes back to A, and its wait
        // checks that the player loaded A's file, not only the state.
        NextOrDismissAction(0, controller).invoke()
        fixture.waitUntil { state.currentItem.audioId == b.audioId }
        CompositeAction(0, controller).invoke()
        fixture.waitUntil { state.currentItem.audioId == a.audioId && player.currentMediaItem!!.localConfiguration!!.uri.toString() == a.path }

        ToggleShuffleAction(state, controller).invoke()
        // Shuffling keeps the playing song A at the head of the queue.
        fixture.waitUntil { state.shuffleEnabled && state.items.first().audioId == a.audioId }

        // Repeat steps all → one → off.
        PauseAction(controller).invoke()
        fixture.waitUntil { state.repeatMode == PlaybackMode.One }
        PauseAction(controller).invoke()
        // Stored too, so that no later write outlives the test.
        fixture.waitUntil { state.repeatMode == PlaybackMode.Off && runBlocking { fixture.datastore.playbackModeFlow.first() } == PlaybackMode.Off }

        // The favourite flag is stored on the song.
        ToggleFavoriteAction(state, controller).invoke()
        fixture.waitUntil {
            state.currentItem.isFavorite &&
                runBlocking { fixture.repository.songs().first() }.single { it.audioId == a.audioId }.isFavorite
        }
    }

    @Test
    fun queueReorderChangesThePlayOrder() {
        val (a, b, c) = songs()
        controller.play(a)
        fixture.waitUntil { state.currentItem.audioId == a.audioId && state.items.size == 3 }

        // C dragged from the end to just after A.
        QueueDragEndAction(state, controller).invoke(2, 1)
        // Moving index 2 to index 1 turns A, B, C into A, C, B.
        fixture.waitUntil { state.items.map { it.audioId } == listOf(a.audioId, c.audioId, b.audioId) }
        controller.next()
        // The state moves first; the player takes the track on the main looper.
        fixture.waitUntil { state.currentItem.audioId == c.audioId && player.currentMediaItem?.localConfiguration?.uri.toString() == c.path }
    }

    @Test
    fun addToPlaylistAndSleepTimerGoThroughTheSheetViewModel() {
        val (a) = songs()
        val alarms = SongAlarmManager(fixture.context)
        // The sheet view model is built by hand with the fixture's datastore and repository and a
        // real alarm manager, so its effects can be read back from those stores.
        val environment = MusicPlayerSheetEnvironment(Dispatchers.IO, alarms, fixture.datastore, fixture.repository)
        val viewModel = MusicPlayerSheetViewModel(MusicPlayerSheetState(), environment)
        val mix = Playlist(5, 0, "Mix", emptyList(), false)
        // Written straight to the DAO so that AddToPlaylist has an existing, empty target.
        runBlocking { fixture.repository.dataSource.playlistDao.insertPlaylists(mix) }

        viewModel.onEvent(MusicPlayerSheetAction.AddToPlaylist(a, mix))
        // Passes once playlist 5 holds exactly A's id.
        fixture.waitUntil { runBlocking { fixture.repository.playlistsFlow().first() }.any { it.id == 5 && it.songs == listOf(a.audioId) } }

        val alarmManager = shadowOf(fixture.context.getSystemService(AlarmManager::class.java))
        viewModel.dispatch(MusicPlayerSheetAction.SetTimer(10.minutes))
        fixture.waitUntil { alarmManager.peekNextScheduledAlarm() != null }
        val alarm = alarmManager.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // Ten minutes is 600,000 ms; the lower bound of 540,000 ms leaves room for the time
        // between dispatch and this check.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 9.minutes.inWholeMilliseconds..10.minutes.inWholeMilliseconds)
        // A zero duration cancels it.
        viewModel.dispatch(MusicPlayerSheetAction.SetTimer(Duration.ZERO))
        fixture.waitUntil { alarmManager.peekNextScheduledAlarm() == null }
    }

    @Test
    fun speedAndEqualizerReachThePlayerAndTheEffects() {
        // Five flat bands, as the app's first-run migration stores them in eq_settings.
        val prefs = fixture.context.getSharedPreferences("eq_settings", 0)
        // This apply is Kotlin's scope function on the editor; commit writes all six values
        // synchronously, before playback starts.
        prefs.edit().putInt("band_count", 5).apply { (0 until 5).forEach { putInt("band_$it", 0) } }.commit()
        val (a) = songs()
        controller.play(a)
        fixture.waitUntil { player.isPlaying }

        // What the speed screen's selector calls.
        fixture.viewModel.onSpeedChanged(1.5f)
        // Both the player's parameters and the view model's exposed speed must read 1.5.
        fixture.waitUntil { player.playbackParameters.speed == 1.5f && fixture.viewModel.playbackSpeed.value == 1.5f }

        // What the equalizer screen's switch, band slider and preset reset call.
        val effects = fixture.viewModel.audioEffectManager
        // The equalizer is a private field read by reflection; the wait covers the time before it
        // is created.
        val field = AudioEffectManager::class.java.getDeclaredField("equalizer").apply { isAccessible = true }
        fixture.waitUntil { field.get(effects) != null }
        val equalizer = field.get(effects) as Equalizer
        SelectAction(1, effects).invoke(true)
        assertTrue(equalizer.enabled)
        // Equalizer band levels are in millibels, so 300 raises band 0 by 3 dB; the reset below
        // returns it to the flat 0.
        effects.setBandLevel(0, 300)
        assertEquals(300, equalizer.getBandLevel(0).toInt())
        ResetActionAdapter(1, effects).invoke()
        assertEquals(0, equalizer.getBandLevel(0).toInt())
        // The settings are kept for the next start.
        fixture.waitUntil { prefs.getBoolean("eq_enabled", false) }
    }

    @Test
    fun shareSendsTheSongTitleAndArtist() {
        val (a) = songs()
        controller.play(a)
        fixture.waitUntil { state.currentItem.audioId == a.audioId }

        ActionCallback.showCallback(state, ActionType.SHARE, fixture.context).invoke()
        // The chooser must be the only started activity, carrying the send intent in EXTRA_INTENT;
        // the null check below confirms nothing else was launched.
        val chooser = shadowOf(fixture.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("🎵 Listening to \"A\" by Artist 1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(shadowOf(fixture.context as Application).nextStartedActivity)
        assertNotNull(send.type)
    }
}
