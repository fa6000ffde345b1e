/*
 * Drives the discover feature against a MockWebServer whose dispatcher answers each API path or
 * query with canned JSON. DiscoverTest builds the API client and view model directly, points them
 * at the server through system properties that tearDown clears, and checks trending, radio, genre,
 * search and radio-stream results as they reach the view model's state. RadioPlaysTest launches
 * the whole app instead and follows a radio tap from the discover screen to the player's current
 * item. Both poll with awaitMain, because queued main-looper work runs only when the test idles
 * that looper.
 */
package app.discover

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.brisania.basic_library.network.discover.JamendoApi
import com.brisania.basic_library.network.discover.JamendoRadioNowPlaying
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import com.brisania.musicplayer.runtime.MainActivity
import com.brisania.musicplayer.start.RouteTestBase
import com.brisania.musicplayer.start.launchFromLauncher
import com.brisania.musicplayer.start.waitForText
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Wraps the given comma-separated result objects in the envelope the API returns, a success header
 * plus a results array; for example tracks(11, 12, 13) puts three objects in that array.
 */
private fun ok(results: String) = MockResponse().setBody(
    """{"headers":{"status":"success","code":0,"error_message":"","warnings":"","results_count":1},"results":[$results]}"""
)

/**
 * Polls for up to 5,000 ms, idling the main looper and sleeping 10 ms each round so that work
 * posted to the main thread runs between checks; done is checked once more after the loop, so a
 * condition met on the last round still passes, otherwise the test fails with "timed out".
 */
private fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverTest {
    private val server = MockWebServer()
    /**
     * Filled on the server's dispatcher thread and read on the test thread, hence the
     * copy-on-write list.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @After
    fun tearDown() {
        server.shutdown()
        // System properties are JVM-wide, so both are cleared for the tests that follow.
        System.clearProperty("musicplayer.jamendo.base")
        System.clearProperty("musicplayer.jamendo.client_id")
    }

    /**
     * One track object per id, with name, artist, image and audio fields built from that id, so
     * tracks(21, 22) yields "Track 21" and "Track 22".
     */
    private fun tracks(vararg ids: Int) = ok(
        ids.joinToString(",") {
            """{"id":"$it","name":"Track $it","duration":181,"artist_id":"90","artist_name":"Artist $it",
            "album_id":"5","album_name":"Album","album_image":"https://img/$it.jpg","image":"https://img/$it.jpg",
            "audio":"https://stream/$it.mp3","audiodownload":"https://dl/$it.mp3","shareurl":"https://share/$it"}"""
        }
    )


    @Test
    fun trendingRadiosGenreAndSearchLoadAndARadioStreamIsLookedUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val url = request.requestUrl!!
                // Rules are tried top-down: radio paths first, then genre and search queries, then
                // the trending order, so a request carrying tags or search never reaches the
                // popularity check; anything unmatched gets a 404.
                return when {
                    url.encodedPath == "/v3.0/radios/stream" -> ok(
                        """{"id":"1","name":"bestof","dispname":"Best Of","stream":"https://streaming.jamendo.com/JamBestOf",
                        "playingnow":{"track_id":"77","track_name":"Now On Air","artist_id":"12","artist_name":"Radio Artist",
                        "album_id":"3","album_name":"Air","track_image":"https://img/air.jpg"}}"""
                    )
                    url.encodedPath == "/v3.0/radios/" ->
                        ok("""{"id":"1","name":"bestof","dispname":"Best Of","type":"www","image":"https://img/r1.jpg"}""")
                    url.queryParameter("tags") == "rock" -> tracks(21, 22)
                    url.queryParameter("search") == "calm piano" -> tracks(31)
                    // Only the shorter query answers one second late, so its reply lands after a
                    // later "calm piano" or blank query.
                    url.queryParameter("search") == "calm" -> tracks(41).setBodyDelay(1, TimeUnit.SECONDS)
                    url.queryParameter("order") == "popularity_week" -> tracks(11, 12, 13)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // Set before the client is built below; the recorded requests, all checked at the end for
        // this client_id, show that the API takes its base and key from these properties.
        System.setProperty("musicplayer.jamendo.base", server.url("/v3.0/").toString())
        System.setProperty("musicplayer.jamendo.client_id", "test-client")
        val api = Retrofit.Builder().baseUrl(JamendoApi.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(JamendoApi::class.java)

        // Trending and radios load when the view model is created.
        val viewModel = DiscoverViewModel(api)
        // Waits for both initial loads and for loading to drop, so the assertions see finished
        // lists rather than a partial state.
        awaitMain { viewModel.trending.value.isNotEmpty() && viewModel.selected.value.isNotEmpty() && !viewModel.loading.value }
        assertEquals(listOf(11L, 12L, 13L), viewModel.trending.value.map { it.id })
        assertEquals("https://stream/11.mp3", viewModel.trending.value[0].audio)
        assertEquals("Best Of", viewModel.selected.value.single().displayName)

        // A genre chip loads that genre's rail.
        GenreSelectHandler(viewModel)("rock")
        awaitMain { viewModel.genre.value.containsKey("rock") }
        assertEquals(listOf("Track 21", "Track 22"), viewModel.genre.value.getValue("rock").map { it.name })

        // Typing a query searches online tracks; a blank query clears the results.
        val query = mutableStateOf("")
        // The handler writes the typed text into query and starts a search whose tracks land in
        // newReleases.
        SearchQueryHandler(viewModel, query, 0)("calm piano")
        awaitMain { viewModel.newReleases.value.isNotEmpty() && !viewModel.loading.value }
        assertEquals("calm piano", query.value)
        assertEquals(listOf(31L), viewModel.newReleases.value.map { it.id })
        SearchQueryHandler(viewModel, query, 0)("")
        assertTrue(viewModel.newReleases.value.isEmpty())
        // A slower search for an earlier query neither replaces the results nor refills a cleared list.
        SearchQueryHandler(viewModel, query, 0)("calm")
        SearchQueryHandler(viewModel, query, 0)("calm piano")
        awaitMain { viewModel.newReleases.value.isNotEmpty() && !viewModel.loading.value }
        SearchQueryHandler(viewModel, query, 0)("calm")
        SearchQueryHandler(viewModel, query, 0)("")
        // The 1,500 ms wait outlasts the one-second delay of every "calm" reply, so none is still
        // on its way when the list and search state are checked.
        val late = System.currentTimeMillis() + 1_500
        awaitMain { System.currentTimeMillis() > late }
        assertTrue(viewModel.newReleases.value.isEmpty())
        assertEquals(null, viewModel.search.value)

        // Tapping a radio looks up its stream by name and hands stream and now-playing to the player.
        var played: Pair<String, JamendoRadioNowPlaying?>? = null
        val radio = viewModel.selected.value.single()
        // The coroutine asks for the stream of radio.name, "bestof", and calls the lambda with the
        // stream URL and the now-playing block.
        viewModel.viewModelScope.launch(block = PlayRadioCoroutine(viewModel, radio.name) { stream, now -> played = stream to now })
        awaitMain { played != null }
        assertEquals("https://streaming.jamendo.com/JamBestOf", played!!.first)
        assertEquals("Now On Air", played!!.second?.trackName)
        assertEquals(12L, played!!.second?.artistId)
        assertTrue(requests.any { it.requestUrl!!.queryParameter("name") == "bestof" })

        // Every request, from the initial loads to the stream lookup, must carry the client id set
        // above.
        assertTrue(requests.all { it.requestUrl!!.queryParameter("client_id") == "test-client" })
    }
}

/** A radio tapped on the discover screen plays its stream through the app's engine. */
@RunWith(RobolectricTestRunner::class)
class RadioPlaysTest : RouteTestBase() {
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("musicplayer.jamendo.base")
    }

    @Test
    fun tappedRadioPlaysItsStream() {
        // The stream is served by the same mock server, so the player's current item can be
        // compared with this exact URL.
        val stream = server.url("/JamBestOf").toString()
        // Only the two radio paths get real bodies; every other request, the stream URL included,
        // gets an empty results list.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/v3.0/radios/" -> ok("""{"id":"1","name":"bestof","dispname":"Best Of"}""")
                "/v3.0/radios/stream" -> ok(
                    """{"id":"1","name":"bestof","stream":"$stream","playingnow":{"track_name":"Now On Air","artist_name":"Radio Artist"}}"""
                )
                else -> ok("")
            }
        }
        System.setProperty("musicplayer.jamendo.base", server.url("/v3.0/").toString())
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            opens("discover") { appBarButton(1) }
            // An open search with no results yet leaves the browse sections in place.
            appBarButton(1)
            click("Best Of")
            // The stream lookup answers on the main looper.
            awaitMain { MainActivity.instance.cyvoviaViewModel.uiState.value.currentItem.path == stream }
            val playing = MainActivity.instance.cyvoviaViewModel.uiState.value.currentItem
            // Title and artist come from the radio's now-playing block, not from the radio's
            // display name.
            assertEquals("Now On Air" to "Radio Artist", playing.title to playing.artist)
        }
    }
}
