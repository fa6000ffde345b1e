/*
 * Drives MediaPlayerService as the app does, through PlaybackFixture's engine and view model. The
 * tests check that a fired sleep-timer broadcast pauses playback, that headset buttons map to one
 * command per press, that removing the task stops the service, and that app widgets show the
 * current song. Each test builds the service, binds it to the fixture's PlayerHolder and then
 * replays the start intents Robolectric recorded, since state updates and receiver commands arrive
 * as started-service intents. A new fixture is made per test instance and closed after each test.
 */
package app.cyvovia.environment

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.media.session.MediaSession
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.alarm.SongAlarmManager
import app.player.PlaybackController
import com.brisania.musicplayer.R
import com.brisania.musicplayer.foundation.service.MediaPlayerService
import com.brisania.musicplayer.widget.LargeWidgetProvider
import com.brisania.musicplayer.widget.SmallWidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerServiceTest {
    private val fixture = PlaybackFixture()
    /**
     * The cast holds because the config makes a plain Application the test application.
     */
    private val application = fixture.context as Application

    @After
    fun close() = fixture.close()

    // The service as the activity binds it: the controller hands itself over on connection.
    private fun startService(intent: Intent): MediaPlayerService {
        // create() runs onCreate, and the binder reaches the controller before the first start
        // command is delivered.
        val controller = Robolectric.buildService(MediaPlayerService::class.java, intent).create()
        val service = controller.get()
        fixture.controller.onServiceConnected(null, service.binder)
        controller.startCommand(0, 1)
        return service
    }

    // Runs every start intent recorded so far (the view model's state updates and the receiver's
    // commands) on one service.
    private fun runStartedIntents(service: MediaPlayerService) {
        while (true) {
            // Each intent is taken from the shadow's queue once, so the loop ends when the queue
            // is empty and a later call sees only intents recorded since.
            val intent = shadowOf(application).nextStartedService ?: return
            service.onStartCommand(intent, 0, 1)
        }
    }

    @Test
    fun sleepTimerBroadcastPauses() {
        // 30 s of silence keeps the song playing for the whole test, since waitUntil moves the
        // clock in 1 ms steps.
        val a = fixture.song(1, "A", fixture.wav("a", 30_000), 30_000)
        fixture.library(a)
        fixture.controller.play(a)
        fixture.waitUntil { fixture.viewModel.uiState.value.isPlaying }
        val service = startService(Intent(fixture.context, MediaPlayerService::class.java))

        // What the sheet's scheduleAlarm hands to AlarmManager, fired.
        val timer = SongAlarmManager(fixture.context)
        // send() delivers the broadcast, and idle runs the receiver, whose commands then arrive as
        // start intents for runStartedIntents.
        PendingIntent.getBroadcast(
            fixture.context, 0, timer.intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ).send()
        fixture.idle()
        runStartedIntents(service)

        // Both the engine's player and the published UI state must have stopped, not just one of
        // them.
        fixture.waitUntil { !fixture.environment.player!!.isPlaying && !fixture.viewModel.uiState.value.isPlaying }
        // The fired timer no longer shows as pending.
        assertNull(
            PendingIntent.getBroadcast(
                fixture.context, 0, timer.intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    @Test
    fun headsetButtonsRunOneCommandPerPressAndASwipedAwayTaskEndsTheService() {
        val a = fixture.song(1, "A", fixture.wav("a", 30_000), 30_000)
        val b = fixture.song(2, "B", fixture.wav("b", 30_000), 30_000)
        fixture.library(a, b)
        fixture.controller.play(a)
        fixture.waitUntil { fixture.viewModel.uiState.value.isPlaying }
        val service = startService(Intent(fixture.context, MediaPlayerService::class.java))
        runStartedIntents(service)
        var nexts = 0
        // Delegation keeps every other command on the fixture's controller while counting the next
        // calls.
        service.player = object : PlaybackController by fixture.controller {
            override fun next() = fixture.controller.next().also { nexts++ }
        }

        // The session's callback, handed a headset button's key-down and key-up as the system does.
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(service.mediaSession)
        // The callback is reached through MediaSession's private mCallback field and then the
        // handler's own mCallback field; it is the object the system calls with media button
        // intents.
        val callback = handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
        // A press is a key-down followed by a key-up, and the callback must report each event as
        // handled.
        fun press(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            assertTrue(callback.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(it, code))))
        }
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        // One next after a full press shows that the down and up events together run a single
        // command.
        assertEquals(1, nexts)
        // A headset's single button pauses what plays, once the service has been told that b plays.
        fixture.waitUntil { runStartedIntents(service); service.currentState?.run { isPlaying && currentItem == b } == true }
        // The wait drains start intents on every step, so by now the service state shows b
        // playing.
        press(KeyEvent.KEYCODE_HEADSETHOOK)
        fixture.waitUntil { !fixture.viewModel.uiState.value.isPlaying }

        // Removing the task must make the service stop itself, as the shadow's isStoppedBySelf
        // records.
        service.onTaskRemoved(null)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun widgetUpdateShowsTheCurrentSong() {
        // Both widgets exist before the song plays, so the updates that follow have them to fill.
        val widgets = shadowOf(AppWidgetManager.getInstance(fixture.context))
        val small = widgets.createWidget(SmallWidgetProvider::class.java, R.layout.widget_small)
        val large = widgets.createWidget(LargeWidgetProvider::class.java, R.layout.widget_large)
        val service = startService(Intent(fixture.context, MediaPlayerService::class.java))

        // fixture.song derives the artist and album from the id, so id 5 gives "Artist 5" and
        // "Album 5".
        val a = fixture.song(5, "Night drive", fixture.wav("a", 30_000), 30_000)
        fixture.library(a)
        fixture.controller.play(a)
        fixture.waitUntil { fixture.viewModel.uiState.value.isPlaying }
        runStartedIntents(service)

        // The non-null assertion fails the test if a widget layout lacks the view.
        fun view(widget: Int, id: Int): View = widgets.getViewFor(widget).findViewById(id)!!
        fun text(widget: Int, id: Int) = (view(widget, id) as TextView).text.toString()
        assertEquals("Night drive", text(small, R.id.widget_title))
        assertEquals("Artist 5", text(small, R.id.widget_artist))
        assertEquals("Album 5", text(large, R.id.widget_album))
        // Previous and next are on the large widget only.
        assertEquals(View.VISIBLE to View.GONE, view(large, R.id.widget_next).visibility to view(small, R.id.widget_next).visibility)
    }
}
