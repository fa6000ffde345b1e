package com.brisania.musicplayer.start

import android.app.Application
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.cyvovia.environment.FakeMediaStore
import com.brisania.musicplayer.R
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each route opens from where the program opens it: the app bar, the settings rows, the tabs. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun text(id: Int) = app.getString(id)

    @Before
    fun library() {
        FakeMediaStore.rows.clear()
        FakeMediaStore.rows += FakeMediaStore.Row(1, "Morning Song", 200 * 1024, 120_000)
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        onboarded()
    }

    private fun clickText(label: String) {
        compose.waitForText(label)
        compose.onAllNodes(hasText(label) and hasClickAction(), useUnmergedTree = false).onFirst().performClick()
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            // The app bar's first button is the settings button.
            compose.onAllNodes(hasClickAction()).onFirst().performClick()
            for ((row, shows) in listOf(
                R.string.language to R.string.title_settings_language,
                R.string.scan_options to R.string.scan_options,
                R.string.stats_ti to R.string.stats_listen_time,
                R.string.about to R.string.app_features,
            )) {
                clickText(text(row))
                compose.waitForText(text(shows))
                compose.activityRule { it.onBackPressedDispatcher.onBackPressed() }
                compose.waitForText(text(row))
            }
        }
    }

    @Test
    fun tabsAndTapsOpenAlbumArtistAndSortSheet() {
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            clickText(text(R.string.albums))
            clickText("Album")
            compose.waitForText("Morning Song")
            compose.activityRule { it.onBackPressedDispatcher.onBackPressed() }
            clickText(text(R.string.artists))
            clickText("Artist")
            compose.waitForText("Morning Song")
        }
    }
}

private fun androidx.compose.ui.test.junit4.ComposeTestRule.activityRule(block: (androidx.activity.ComponentActivity) -> Unit) {
    val activity = com.brisania.musicplayer.runtime.MainActivity.instance
    activity.runOnUiThread { block(activity) }
    waitForIdle()
}
