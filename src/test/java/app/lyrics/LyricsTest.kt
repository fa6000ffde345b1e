/*
 * Drives LyricsViewModel against a MockWebServer under Robolectric and checks both the requests it
 * sends and the state it exposes. Each test gives the server canned answers and builds the view
 * model through viewModel(), which points the API at the server. It then calls load(), which idles
 * the main looper until a condition on that state holds. The cases are a synced match, a miss that
 * falls back to search, and a slower earlier song whose answer must not replace the current one.
 */
package app.lyrics

import android.os.Looper
import app.model.MediaItem
import com.brisania.basic_library.network.lyrics.LyricsApi
import com.brisania.musicplayer.feature.lyrics.LyricsViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LyricsTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("musicplayer.lyrics.base")
    }

    private fun viewModel(): LyricsViewModel {
        server.start()
        // Set before LyricsApi.BASE_URL is read on the next line; the request paths taken from the
        // server show the API reaches it.
        System.setProperty("musicplayer.lyrics.base", server.url("/").toString())
        val api = Retrofit.Builder().baseUrl(LyricsApi.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(LyricsApi::class.java)
        return LyricsViewModel(api)
    }

    private fun song(title: String, artist: String, album: String, durationMs: Long) =
        MediaItem(7L, "$title.mp3", title, artist, "1", album, "1", durationMs, "", "/music/$title.mp3", 0L, false)

    /** Runs the effect the lyrics view launches, then lets the main looper run until [done]. */
    private fun load(song: MediaItem, viewModel: LyricsViewModel, done: () -> Boolean) {
        // The effect is a function of a CoroutineScope, and runBlocking supplies that scope.
        runBlocking { loadLyricsEffect(song, viewModel)(this) }
        // Five-second cap: if done never holds, the loop ends and the assertions fail instead of
        // the test hanging.
        val until = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < until) {
            // Under Robolectric, tasks posted to the main looper run only when it is idled, so it
            // is idled on every pass.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun syncedLyricsAreFetchedParsedAndTheLineAtThePlayerPositionIsHighlighted() {
        server.enqueue(
            MockResponse().setBody(
                """{"id":3,"trackName":"Night Drive","artistName":"The Band","albumName":"Roads","duration":200,
                "instrumental":false,"plainLyrics":"First\nSecond\nThird",
                "syncedLyrics":"[00:01.00] First\n[00:05.50] Second\n[00:09.20] Third"}"""
            )
        )
        val viewModel = viewModel()

        // 200_400 ms goes out as duration=200 in the path below, so the length is sent in whole
        // seconds.
        load(song("Night Drive", "The Band", "Roads", 200_400L), viewModel) { viewModel.syncedLyrics.value.isNotEmpty() }

        val request = server.takeRequest()
        assertEquals("/api/get?artist_name=The%20Band&track_name=Night%20Drive&album_name=Roads&duration=200", request.path)
        val lines = viewModel.syncedLyrics.value
        // The two-digit fraction is hundredths: [00:05.50] is 5 s + 50 × 10 ms = 5_500 ms.
        assertEquals(listOf(1_000L, 5_500L, 9_200L), lines.map { it.timeMs })
        assertEquals(listOf("First", "Second", "Third"), lines.map { it.text })
        assertTrue(viewModel.isSynced.value)
        assertFalse(viewModel.isLoading.value)
        assertNull(viewModel.error.value)
        // The line that started last before the player's position is the highlighted one.
        assertEquals(-1, currentLineIndex(lines, 500L))
        assertEquals(0, currentLineIndex(lines, 1_000L))
        assertEquals(1, currentLineIndex(lines, 7_000L))
        assertEquals(2, currentLineIndex(lines, 60_000L))
    }

    @Test
    fun noDirectMatchFallsBackToSearchAndEndsInNoLyricsFound() {
        // The 404 answers the direct lookup and the empty array answers the search that follows
        // it.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"code":404,"name":"TrackNotFound"}"""))
        server.enqueue(MockResponse().setBody("[]"))
        val viewModel = viewModel()

        // The empty album and zero duration are left out of the query, as the first path shows.
        load(song("Unknown Tune", "Nobody", "", 0L), viewModel) { viewModel.error.value != null }

        assertEquals("/api/get?artist_name=Nobody&track_name=Unknown%20Tune", server.takeRequest().path)
        assertEquals("/api/search?q=Nobody%20Unknown%20Tune", server.takeRequest().path)
        assertEquals("No lyrics found", viewModel.error.value)
        assertTrue(viewModel.syncedLyrics.value.isEmpty())
        assertNull(viewModel.plainLyrics.value)
        assertFalse(viewModel.isLoading.value)
    }

    @Test
    fun aSongPlayedWhileTheLastOnesLyricsLoadKeepsItsOwnLyrics() {
        // A dispatcher answers by track_name, so each song gets its own reply whatever order the
        // requests arrive in; the slow song's reply is held back one second.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.queryParameter("track_name") == "Slow Song") {
                    MockResponse().setBody("""{"id":1,"instrumental":false,"syncedLyrics":"[00:01.00] Slow line"}""")
                        .setBodyDelay(1, TimeUnit.SECONDS)
                } else {
                    MockResponse().setBody("""{"id":2,"instrumental":false,"plainLyrics":"Fast words"}""")
                }
        }
        val viewModel = viewModel()

        // Starts the slow song's load without idling the looper, so its answer is still pending
        // when the fast song loads.
        runBlocking { loadLyricsEffect(song("Slow Song", "The Band", "", 0L), viewModel)(this) }
        load(song("Fast Song", "The Band", "", 0L), viewModel) { viewModel.plainLyrics.value != null }
        // Wait past the first song's delayed answer.
        val late = System.currentTimeMillis() + 1_500
        // load serves as a timed wait here: its condition turns true only after 1.5 s, past the 1
        // s delay, so any update from the late answer has run before the assertions.
        load(song("Fast Song", "The Band", "", 0L), viewModel) { System.currentTimeMillis() > late }

        assertEquals("Fast words", viewModel.plainLyrics.value)
        assertTrue(viewModel.syncedLyrics.value.isEmpty())
        assertFalse(viewModel.isSynced.value)
        assertNull(viewModel.error.value)
    }
}
