/*
 * Drives the playback engine through PlaybackFixture under Robolectric and checks that the media
 * player and the CyvoviaViewModel state agree after each command. Each step waits with
 * fixture.waitUntil instead of asserting at once, because the commands take effect on other
 * threads. The playing and at helpers require both the player and the UI state to reach the value.
 * The tests cover transport controls, saving and restoring the position, audio focus, play-history
 * rows and the recently played list.
 */
package app.cyvovia.environment

import android.app.Application
import android.media.AudioManager
import com.brisania.musicplayer.feature.cyvovia.CyvoviaAction
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel
import app.model.Playlist
import environment.PlaylistEnvironment
import com.brisania.musicplayer.feature.stats.StatsViewModel
import history.PlayHistoryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import options.SkipForwardBackward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackEngineTest {
    /**
     * A fresh fixture per test, since JUnit builds a new instance for each test method; close
     * releases it afterwards.
     */
    private val fixture = PlaybackFixture()
    /**
     * These are getters, so each read sees the fixture's current controller, state and player;
     * player!! fails at once if no player has been built.
     */
    private val controller get() = fixture.controller
    private val state get() = fixture.viewModel.uiState.value
    private val player get() = fixture.environment.player!!

    @After
    fun close() = fixture.close()

    /**
     * Both sides must agree, because the player can already be playing while the state still lags.
     */
    private fun playing(expected: Boolean) = fixture.waitUntil {
        player.isPlaying == expected && state.isPlaying == expected
    }

    private fun at(position: Long) = fixture.waitUntil {
        player.currentPosition == position && state.position == position
    }

    @Test
    fun transportControlsMoveThePlayerAndTheState() {
        // Three 30 s songs, so skips from 8 s stay inside the track.
        val a = fixture.song(1, "A", fixture.wav("a", 30_000), 30_000)
        val b = fixture.song(2, "B", fixture.wav("b", 30_000), 30_000)
        val c = fixture.song(3, "C", fixture.wav("c", 30_000), 30_000)
        fixture.library(a, b, c)
        // A five-second skip, so skip and rewind from 8_000 land at 13_000 and then back at 8_000.
        runBlocking { fixture.datastore.setSkipForwardBackward(SkipForwardBackward.FIVE_SECOND) }

        controller.play(a)
        playing(true)
        assertEquals(a, state.currentItem)
        assertEquals(a.path, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // Paused first, so the position stays still while it is compared exactly.
        controller.pause()
        playing(false)
        controller.seekTo(8_000)
        at(8_000)
        controller.skip()
        at(13_000)
        controller.rewind()
        at(8_000)

        // The skip interval follows the setting.
        runBlocking { fixture.datastore.setSkipForwardBackward(SkipForwardBackward.FIFTEEN_SECOND) }
        // Waits until the engine has picked up the new interval; otherwise this skip could still
        // move 5 s. From 8_000, a 15 s skip lands at 23_000.
        fixture.waitUntil { fixture.environment.progressIntervalState.value == SkipForwardBackward.FIFTEEN_SECOND }
        controller.skip()
        at(23_000)

        // play() with no song resumes the current one.
        controller.play()
        playing(true)

        // next follows library order: A, then B, then C.
        controller.next()
        fixture.waitUntil { state.currentItem == b && player.isPlaying }
        controller.next()
        fixture.waitUntil { state.currentItem == c }
        controller.previous()
        fixture.waitUntil { state.currentItem == b }
        // The queue wraps around at both ends.
        controller.previous()
        fixture.waitUntil { state.currentItem == a }
        // Going back from A wraps round to C, and the player's media item must change along with
        // the state.
        controller.previous()
        fixture.waitUntil { state.currentItem == c && player.currentMediaItem!!.localConfiguration!!.uri.toString() == c.path }
    }

    @Test
    fun pauseSavesThePositionAndLoadInitialRestoresTheLastSong() {
        val a = fixture.song(1, "A", fixture.wav("a", 30_000), 30_000)
        val b = fixture.song(2, "B", fixture.wav("b", 30_000), 30_000)
        fixture.library(a, b)
        controller.play(b)
        playing(true)
        controller.pause()
        playing(false)
        // The seek happens while paused; the second pause is the one that saves this position.
        controller.seekTo(9_000)
        at(9_000)
        controller.pause()
        // Positions are stored under position_<audioId> in the song_positions preferences, so song
        // 2 uses position_2.
        val positions = fixture.context.getSharedPreferences("song_positions", 0)
        fixture.waitUntil { positions.getLong("position_2", 0) == 9_000L }
        // The player is freed before a second engine is built on the same context, datastore and
        // repository.
        fixture.environment.release()

        // The next start of the engine prepares the last song, paused at its saved position.
        val environment = CyvoviaEnvironmentImpl(Dispatchers.IO, fixture.context, fixture.datastore, fixture.repository)
        val viewModel = CyvoviaViewModel(fixture.context, environment)
        viewModel.dispatch(CyvoviaAction.LoadInitial)
        fixture.waitUntil {
            viewModel.uiState.value.currentItem == b && environment.player?.currentPosition == 9_000L &&
                environment.player?.isPlaying == false
        }
        environment.release()
    }

    @Test
    fun focusLossPausesAndFocusGainResumes() {
        // Long enough that the song can't end while a slow machine waits between the steps.
        val a = fixture.song(1, "A", fixture.wav("a", 120_000), 120_000)
        fixture.library(a)
        controller.play(a)
        playing(true)

        val audioManager = fixture.context.getSystemService(AudioManager::class.java)
        // Robolectric's shadow keeps the last focus request, which gives the engine's own listener
        // to call directly.
        val listener = shadowOf(audioManager).lastAudioFocusRequest.listener
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        playing(false)
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        playing(true)

        // A duck lowers the volume until focus comes back.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        // The engine lowers the volume to 0.3 while ducked; the next focus gain brings it back to
        // 1.
        fixture.waitUntil { player.volume == 0.3f }
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        fixture.waitUntil { player.volume == 1f && player.isPlaying }
    }

    @Test
    fun finishedPlaysLandInPlayHistoryAsPlaysToTheEnd() {
        // One-second clips, so each play reaches its end quickly and the queue moves on.
        val a = fixture.song(7, "Short one", fixture.wav("short", 1_000))
        val b = fixture.song(8, "Short two", fixture.wav("short2", 1_000))
        fixture.library(a, b)
        controller.play(a)
        val history = fixture.db.getPlayHistoryDao()
        // A ends, the queue goes on to B, which ends last.
        fixture.waitUntil { runBlocking { history.allSongs().first() }.size == 2 }

        // Compared as a set, so the test doesn't depend on which row got the later timestamp.
        val records = runBlocking { history.allSongs().first() }
        assertEquals(setOf(7L to "Short one", 8L to "Short two"), records.map { it.songId to it.title }.toSet())
        // The song's saved position is reset once it has finished.
        assertEquals(0L, fixture.context.getSharedPreferences("song_positions", 0).getLong("position_7", -1))
        // The stats screen's "Plays to the end" and "Songs played".
        val stats = StatsViewModel(PlayHistoryManager(history))
        assertEquals(2, runBlocking { stats.completedCount.first() })
        assertEquals(2, runBlocking { stats.songCount.first() })
    }

    @Test
    fun aSongTappedWhileTheLastOneIsRestoredKeepsPlaying() {
        val a = fixture.song(1, "Amber Road", fixture.wav("a", 30_000), 30_000)
        val b = fixture.song(2, "B", fixture.wav("b", 30_000), 30_000)
        fixture.library(a, b)
        // Stored as the last song, so the new engine's restore picks A.
        runBlocking { fixture.datastore.setLastSongPlayed(a.audioId) }
        // A new start: its player is built on the main looper, which the restore waits for.
        val environment = CyvoviaEnvironmentImpl(Dispatchers.IO, fixture.context, fixture.datastore, fixture.repository)
        // The restore runs in its own IO coroutine, so the tap on B can arrive while the restore
        // is still waiting.
        val restore = CoroutineScope(Dispatchers.IO).launch { environment.restoreLastSong() }
        // Busy-waits until the restore has made A current, so B is tapped in the middle of the
        // restore.
        while (environment.currentSong.value != a) Thread.sleep(5)
        runBlocking { environment.play(b) }
        // Waits until both the restore and the tap are done; idle then drains the main looper, so
        // no queued restore work runs after the asserts.
        fixture.waitUntil { restore.isCompleted && environment.player?.currentMediaItem != null }
        fixture.idle()
        // B must stay current: the restore must not bring A back after the tap.
        assertEquals(b, environment.currentSong.value)
        assertEquals(b.path, environment.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        environment.release()
    }

    @Test
    fun startedSongsFillJustPlayedNewestFirst() {
        val a = fixture.song(1, "A", fixture.wav("a", 30_000), 30_000)
        val b = fixture.song(2, "B", fixture.wav("b", 30_000), 30_000)
        fixture.library(a, b)
        // What the "Just played" screen lists.
        val screen = PlaylistEnvironment(Dispatchers.IO, fixture.repository)
        // Selecting the recently played playlist makes screen.tracks follow it.
        runBlocking { screen.selectTrack(Playlist.RECENTLY_PLAYED.id) }
        controller.play(a)
        fixture.waitUntil { screen.tracks.value == listOf(a) }
        controller.play(b)
        // Newest first: B started last, so it leads.
        fixture.waitUntil { screen.tracks.value == listOf(b, a) }
    }
}
