/*
 * Checks that each row id the settings screen passes to SettingClickHandler opens the matching
 * route of a navigation graph built here, and that the skip-interval row opens its dialog instead.
 * A NavHostController with a ComposeNavigator gets one empty composable per route and starts at
 * "setting". Each click is asserted, then popped back, so the next click starts from the settings
 * destination again.
 */
package app.setting

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.ui.components.BasicSettingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingRoutesTest {

    @Test
    fun everySettingsRowReachesItsRouteInTheGraph() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The routes AppNavGraph declares for the settings screen and the screens it opens.
        val graphRoutes = listOf("setting", "scan-options", "folder-browser", "theme", "premium", "language", "about", "stats", "equalizer")
        val nav = NavHostController(context).apply {
            // The composable destinations below look up this navigator in the provider, so it has
            // to be added before the graph is assigned.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "setting") { graphRoutes.forEach { composable(it) {} } }
        }
        val skipDialog = mutableStateOf(false)
        val handler = SettingClickHandler(nav, context, skipDialog)

        // Row ids as SettingScreen builds them, with the route each one must open.
        val expected = mapOf(
            "equalizer" to "equalizer",
            "lang" to "language",
            "ui_mode" to "theme",
            "stats" to "stats",
            "folders" to "folder-browser",
            "scan_options" to "scan-options",
            "premium" to "premium",
            "about" to "about",
        )
        expected.forEach { (id, route) ->
            handler(BasicSettingItem(id = id, title = id))
            // The row id is the assertion message, so a failure names the row that went to the
            // wrong place.
            assertEquals(id, route, nav.currentDestination?.route)
            // With inclusive = false, "setting" stays on the stack, so every row is clicked from
            // the same start destination.
            nav.popBackStack("setting", inclusive = false)
        }
        // Ties the map to the graph: every route except the start must be reached by some row, so
        // a route added to the graph without a row fails here.
        assertEquals(graphRoutes.toSet() - "setting", expected.values.toSet())

        // The skip-interval row opens the dialog in place instead of navigating.
        handler(BasicSettingItem(id = "forward_backward", title = ""))
        assertTrue(skipDialog.value)
        assertEquals("setting", nav.currentDestination?.route)
    }
}
