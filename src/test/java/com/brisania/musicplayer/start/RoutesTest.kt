/*
 * Provides RouteTestBase, which resets the media store, database, playlists and ad counters before
 * each test, records every navigation destination through a Timber tree, and offers helpers that
 * tap nodes and assert which route the nav host reached. The log holds route patterns such as
 * album/{albumID}, so assertions compare patterns rather than filled-in ids. RoutesTest and
 * LibraryTabRoutesTest launch the app from the launcher and walk it through the app bar, settings
 * rows, track menu, playlist sheet, folder browser, language screen and library tabs, checking
 * each destination and, where a screen writes data, the database or toast.
 */
package com.brisania.musicplayer.start

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import app.ads3.AdTriggerManager
import app.cyvovia.environment.FakeMediaStore
import app.di.ApplicationComponent
import app.model.MediaItem
import app.model.Playlist
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity
import com.brisania.musicplayer.runtime.MusicPlayerCompose
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * Each route of the graph opens from where the program opens it: the app bar, the settings rows,
 * the tabs and taps. The nav host logs every destination it reaches (NavDestinationListener).
 */
abstract class RouteTestBase {

    @get:Rule
    val compose = appComposeRule()

    protected val app get() = ApplicationProvider.getApplicationContext<Application>()
    protected fun text(id: Int) = app.getString(id)
    /**
     * The application's generated component, used to reach the DAOs so tests seed and read the
     * same database the app uses.
     */
    protected val graph get() = (app as MusicPlayerCompose).generatedComponent() as ApplicationComponent

    /**
     * Routes in the order reached; guarded by its own lock because the nav host may log on another
     * thread than the test's waits.
     */
    protected val routes = mutableListOf<String>()
    private val navigationLog = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Only messages tagged Navigation count; "Destination: main" is stored as "main".
            if (tag == "Navigation") synchronized(routes) { routes += message.removePrefix("Destination: ") }
        }
    }

    @Before
    fun library() {
        // Each test starts from one media row, Morning Song, 120,000 ms long; tests that need
        // other rows clear and refill this list before launching.
        FakeMediaStore.rows.clear()
        FakeMediaStore.rows += FakeMediaStore.Row(1, "Morning Song", 200 * 1024, 120_000)
        // Registers the fake provider under the media store's authority so the app's scan queries
        // it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // The library as an earlier run's scan left it, so every tab has its rows from the start
        // (the scan at launch finds the same song).
        runBlocking { graph.songDao.get().insertSongs(listOf(MediaItem(1L, "Morning Song.mp3", "Morning Song", "Artist", "1", "Album", "1", 120_000L, "content://media/external/audio/albumart/1", "content://media/external/audio/media/1", 1L, false))) }
        // The database outlives a test in this JVM: only the two built-in playlists are kept.
        val playlists = graph.playlistDao.get()
        // Tests insert playlists by fixed ids such as 5 and 6, which works only once an earlier
        // test's rows are gone.
        runBlocking { playlists.deletePlaylists(*playlists.getPlaylists().first().filter { it.id > Playlist.RECENTLY_PLAYED.id }.toTypedArray()) }
        onboarded()
        Timber.plant(navigationLog)
        // A new ad session, as in a fresh process: earlier tests' songs and taps bring up no interstitial.
        with(AdTriggerManager) {
            songCount = 0
            spareCounter = 0
            adsShownCount = 0
            adShowing = false
            sessionStartMillis = System.currentTimeMillis()
        }
    }

    @After
    fun unplant() = Timber.uproot(navigationLog)

    protected fun click(label: String) {
        // Waits for a node whose whole text equals the label, not one that merely contains it.
        compose.waitForText(label, substring = false)
        // The clickable row with that text, or else the text itself (a tap on a card's text).
        val clickable = compose.onAllNodes(hasText(label) and hasClickAction())
        // onFirst picks the earliest match when several nodes carry the same label.
        val node = (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else compose.onAllNodes(hasText(label))).onFirst()
        // Scrolling fails when the node has no scrollable ancestor; that failure is ignored and
        // the click goes ahead.
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
    }

    protected fun opens(route: String, action: () -> Unit) {
        action()
        // A timeout is swallowed so that the assertion below fails instead, with the list of
        // destinations in its message.
        runCatching { compose.waitUntil(10_000) { synchronized(routes) { routes.lastOrNull() == route } } }
        compose.waitForIdle()
        // Only the last entry is compared, so a route reached earlier and then left does not pass.
        assertEquals("destinations: $routes", route, synchronized(routes) { routes.last() })
    }

    protected fun back(to: String) = opens(to) {
        // Posted to the UI thread, where the activity's back handling runs; the route reached
        // afterwards must equal to.
        MainActivity.instance.runOnUiThread { MainActivity.instance.onBackPressedDispatcher.onBackPressed() }
    }

    /** The first play brings up the reward dialog (it pauses the song); the user closes it. */
    protected fun closeFirstPlayDialog() {
        compose.waitForText(text(R.string.enjoy_music_title))
        // Clicks cancel until none is left, so a dialog shown behind the first is closed as well.
        while (compose.onAllNodes(hasText(app.getString(android.R.string.cancel))).fetchSemanticsNodes().isNotEmpty()) {
            compose.onAllNodes(hasText(app.getString(android.R.string.cancel))).onFirst().performClick()
            compose.waitForIdle()
        }
    }

    /**
     * Indexes all clickable nodes in tree order, so the number depends on what the screen has
     * drawn; on the main screen 0 to 3 are the app bar buttons named in the test below.
     */
    protected fun appBarButton(index: Int) = compose.onAllNodes(hasClickAction())[index].performClick()
}

@RunWith(RobolectricTestRunner::class)
class RoutesTest : RouteTestBase() {

    @Test
    fun appBarAndSettingsRowsOpenTheirRoutes() {
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            assertEquals("main", routes.last())
            // The app bar: settings (navigation icon), discover, search, then the sort menu.
            opens("setting") { appBarButton(0) }
            // Each settings row opens its route, and back returns to the settings screen before
            // the next row.
            for ((row, route) in listOf(
                R.string.equalizer to "equalizer",
                R.string.language to "language",
                R.string.appearance to "theme",
                R.string.stats_ti to "stats",
                R.string.foldertext to "folder-browser",
                R.string.scan_options to "scan-options",
                R.string.premium to "premium",
                R.string.about to "about",
            )) {
                opens(route) { click(text(row)) }
                back("setting")
            }
            back("main")
            opens("discover") { appBarButton(1) }
            back("main")
            opens("search") { appBarButton(2) }
            back("main")
            // Button 3 opens the sort menu; choosing its playlists entry leads to the sort sheet.
            opens("bottom-sheet/sort/{type}") {
                appBarButton(3)
                click(text(R.string.sort_playlists))
            }
            // The songs tab's sheet: songs sort by title, date added or artist.
            compose.waitForText(text(R.string.date_added))
        }
    }

    @Test
    fun songTapOpensThePlayerSheetAndItsTrackMenuRoutes() {
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            click("Morning Song")
            // The mini player (title and artist) opens the player sheet.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Artist") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // A track menu route replaces the sheet: back returns to the main screen.
            for ((option, route) in listOf(
                text(R.string.filter_genre) to "lyrics",
                text(R.string.filter_composition) to "equalizer",
            )) {
                opens("music-player") { click("Artist") }
                opens(route) {
                    compose.onAllNodes(hasContentDescription(text(R.string.more_options))).onFirst().performClick()
                    click(option)
                }
                back("main")
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun trackMenuAddsTheSongToThePlaylistTapped() {
        val dao = graph.playlistDao.get()
        // Reads one playlist's song ids straight from the DAO.
        fun songsOf(id: Int) = runBlocking { dao.getPlaylists().first() }.single { it.id == id }.songs
        // Both playlists start empty, so the test can show that one tap reaches only the playlist
        // tapped.
        runBlocking { dao.insertPlaylists(Playlist(5, Playlist.FAVORITES.icon, "Road Trip", emptyList(), false), Playlist(6, Playlist.FAVORITES.icon, "Gym", emptyList(), false)) }
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            click("Morning Song")
            closeFirstPlayDialog()
            opens("music-player") { click("Artist") }
            compose.onAllNodes(hasContentDescription(text(R.string.more_options))).onFirst().performClick()
            // The options run past a half-open sheet: the user pulls it up.
            compose.onNodeWithText(text(R.string.filter_composition)).performTouchInput { swipeUp() }
            click(text(R.string.filter_arranger))
            click("Road Trip")
            // Song 1, Morning Song, lands in Road Trip while Gym stays empty.
            compose.waitUntil(10_000) { songsOf(5) == listOf(1L) }
            assertEquals(text(R.string.song_added_to_playlist), ShadowToast.getTextOfLatestToast())
            assertEquals(emptyList<Long>(), songsOf(6))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun plusButtonCreatesPlaylists() {
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Buttons inside the bottom sheet, found through an ancestor that can be dismissed; the
        // count tells an empty-name sheet (close only) from a named one (close and confirm).
        val sheetButtons = button and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss))
        fun create(name: String) {
            // The "+" is the one button on the pager's page.
            opens("bottom-sheet/playlist/{option}/{playlistID}") { compose.onNode(button and hasAnyAncestor(hasScrollAction())).performClick() }
            // An empty name has no confirm button, only the close one.
            compose.onNode(hasSetTextAction()).performTextReplacement("")
            compose.waitUntil(5_000) { compose.onAllNodes(sheetButtons).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasSetTextAction()).performTextReplacement(name)
            compose.waitUntil(5_000) { compose.onAllNodes(sheetButtons).fetchSemanticsNodes().size == 2 }
            // The last sheet button is the confirm one; saving closes the sheet and returns to
            // main.
            opens("main") { compose.onAllNodes(sheetButtons).onLast().performClick() }
            compose.waitForText(name)
        }
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            click(text(R.string.tab_playlist))
            create("Road Trip")
            create("Gym")
            compose.waitForText("Road Trip")
            val names = runBlocking { graph.playlistDao.get().getPlaylists().first() }.map { it.name }
            // The two built-in playlists come first, then the new ones in the order created.
            assertEquals(listOf("Favorite", "Just played", "Road Trip", "Gym"), names)
        }
    }

    @Test
    fun folderBrowserListsSongsByTheirDirectory() {
        FakeMediaStore.rows.clear()
        // Five rows in three folders: three in Music/Zed and one each in Music/Alice and Download.
        for ((id, folder) in listOf(1 to "Music/Zed", 2 to "Music/Zed", 3 to "Music/Zed", 4 to "Music/Alice", 5 to "Download")) {
            FakeMediaStore.rows += FakeMediaStore.Row(id.toLong(), "Song $id", 200 * 1024, 120_000, "/storage/emulated/0/$folder")
        }
        launchFromLauncher().use {
            compose.waitForText("Song 5")
            opens("setting") { appBarButton(0) }
            opens("folder-browser") { click(text(R.string.foldertext)) }
            for ((folder, count) in listOf("Music/Zed" to 3, "Music/Alice" to 1, "Download" to 1)) {
                // Each folder row shows its formatted song count, 3 for Music/Zed and 1 for the
                // others, then its full path.
                compose.waitForText("${app.getString(R.string.song_count, "$count")} · /storage/emulated/0/$folder")
            }
            click("Alice")
            compose.waitForText("Song 4")
            // Opening Alice lists only its own song; Song 1, from Zed, must not appear.
            assertEquals(0, compose.onAllNodes(hasText("Song 1")).fetchSemanticsNodes().size)
            click("Song 4")
            // Tapping the song in the folder view starts playback of audio id 4.
            compose.waitUntil(10_000) { MainActivity.instance.cyvoviaViewModel.uiState.value.currentItem.audioId == 4L }
        }
    }

    @Test
    fun choosingALanguageTranslatesTheScreens() {
        // A context with the app's configuration but the given locale, used to read each
        // language's strings without switching the app.
        fun inLocale(code: String) = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale(code)) })
        val (english, spanish) = inLocale("en") to inLocale("es")
        // The screen shows the string (formatted with the 10 languages) in one language, not the other.
        fun reads(shown: Context, gone: Context, id: Int) {
            compose.waitForText(shown.getString(id, 10), substring = false)
            // No node may carry the other language's text, which rules out a screen showing both.
            assertEquals(0, compose.onAllNodes(hasText(gone.getString(id, 10))).fetchSemanticsNodes().size)
        }
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            opens("setting") { appBarButton(0) }
            opens("language") { click(text(R.string.language)) }
            // The activity starts again in Spanish, on the same screen.
            click("Español")
            reads(spanish, english, R.string.menu_selectlanguage)
            back("setting")
            reads(spanish, english, R.string.language)
            // English again, from the Spanish settings.
            opens("language") { click(spanish.getString(R.string.language)) }
            click("English")
            reads(english, spanish, R.string.menu_selectlanguage)
            back("setting")
            reads(english, spanish, R.string.language)
        }
    }
}

/**
 * A tab's rows open their route, each tab from a fresh start.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class LibraryTabRoutesTest(private val tab: Int, private val item: String, private val route: String) : RouteTestBase() {

    /**
     * One run per tab: the tab label, the row text to tap and the route it must open; each run is
     * named after its route.
     */
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{2}")
        fun tabs() = listOf(
            arrayOf<Any>(R.string.albums, "Album", "album/{albumID}"),
            arrayOf<Any>(R.string.artists, "Artist", "artist/{artistID}"),
            arrayOf<Any>(R.string.tab_playlist, "Road", "playlist/{playlistID}"),
        )
    }

    @Test
    fun tabRowOpensItsRoute() {
        // Playlist 5, "Road", holds song 1, so the playlist tab has a row to tap.
        runBlocking { graph.playlistDao.get().insertPlaylists(Playlist(5, Playlist.FAVORITES.icon, "Road", listOf(1L), false)) }
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            click(text(tab))
            // Under Robolectric a page's list sometimes stays empty when its rows arrive after the
            // first layout; the page drawn again (home, then back to the tab) shows them.
            if (runCatching { compose.waitForText(item, 3_000, substring = false) }.isFailure) {
                click(text(R.string.tab_home))
                click(text(tab))
            }
            opens(route) { click(item) }
            // A playlist's page has its own actions, add songs, edit and delete; each must open
            // its route, and the first two return to the playlist.
            if (tab == R.string.tab_playlist) {
                opens("song-selector/{type}/{playlistID}") { click("Add songs to Road") }
                back(route)
                opens("bottom-sheet/playlist/{option}/{playlistID}") { click(text(R.string.edit)) }
                back(route)
                opens("delete-playlist/{playlistID}") { click(text(R.string.delete)) }
            } else {
                // Album and artist pages list their songs, so the one song must appear.
                compose.waitForText("Morning Song")
            }
        }
    }
}
