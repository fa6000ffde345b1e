/*
 * Holds the helpers that the app-level Robolectric tests share, plus two start-up tests.
 * appComposeRule gives a compose rule with no activity of its own, and launchFromLauncher starts
 * the activity the way the launcher would. onboarded marks onboarding as done and grants the
 * permissions. waitForText polls the semantics tree and, on timeout, fails with a dump of every
 * root. One test seeds FakeMediaStore and expects the song on the home screen; the other walks
 * onboarding through the permission dialog.
 */
package com.brisania.musicplayer.start

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.cyvovia.environment.FakeMediaStore
import app.permissions.ui.requiredPermissions
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainContent
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The compose rule of the app-level tests. Coroutines that an earlier test in this JVM left in the
 * app's own scopes fail on that test's closed database; the run listener logs them, and they are
 * not counted against the test that happens to be running.
 */
fun appComposeRule(): ComposeTestRule {
    // kotlinx-coroutines-test 1.7 keeps this switch internal to its module.
    Class.forName("kotlinx.coroutines.test.TestScopeKt")
        .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    // An empty compose rule attaches to whatever activity the test launches, so each test can
    // start the real launcher activity itself.
    return createEmptyComposeRule()
}

/**
 * substring defaults to true, so "Morning" would match a node reading "Morning Song". The default
 * timeout is 10 seconds.
 */
fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 10_000, substring: Boolean = true) = try {
    waitUntil(timeoutMs) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }
} catch (e: ComposeTimeoutException) {
    // Every root is printed, including dialogs and popups that have roots of their own, and the
    // timeout is kept as the cause.
    val roots = onAllNodes(isRoot(), useUnmergedTree = true)
    throw AssertionError("'$text' not shown; the screen:\n" + roots.fetchSemanticsNodes().indices.joinToString("\n") { roots[it].printToString(Int.MAX_VALUE) }, e)
}

/** Launches the manifest's launcher activity, as the system does. */
fun launchFromLauncher(): ActivityScenario<Activity> {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher entry")
    return ActivityScenario.launch(intent)
}

fun onboarded(granted: Boolean = true) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // commit() writes synchronously, so the flag is stored before the activity reads it. Mode 0 is
    // MODE_PRIVATE.
    app.getSharedPreferences(MainContent.ONBOARDING_PREFS, 0).edit().putBoolean("completed", true).commit()
    // With granted = false, the app starts onboarded but without the permissions.
    if (granted) shadowOf(app).grantPermissions(*requiredPermissions())
}

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val compose = appComposeRule()

    /**
     * A getter, so each access fetches the application of the test that is running now.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun launcherEntryOpensTheMainScreenWithTheScannedSongs() {
        // rows lives on FakeMediaStore and outlasts a test, so it is cleared before the one song
        // is added.
        FakeMediaStore.rows.clear()
        FakeMediaStore.rows += FakeMediaStore.Row(1, "Morning Song", 200 * 1024, 120_000)
        // Registers FakeMediaStore under the MediaStore authority, so the app's queries to that
        // authority reach these rows.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Onboarding is marked done and permissions are granted, so the launch goes straight to
        // the main screen.
        onboarded()
        launchFromLauncher().use {
            compose.waitForText("Morning Song")
            compose.onNodeWithText(app.getString(R.string.tab_home)).assertExists()
            compose.onNodeWithText(app.getString(R.string.albums)).assertExists()
        }
    }

    @Test
    fun onboardingAsksForThePermissionsAndFinishes() {
        // There is no onboarded() call here, so the app opens on the first onboarding page with no
        // permissions granted.
        launchFromLauncher().use { scenario ->
            compose.waitForText(app.getString(R.string.onboarding_welcome_title))
            compose.onNodeWithText(app.getString(R.string.next)).performClick()
            compose.waitForText(app.getString(R.string.onboarding_library_title))
            compose.onNodeWithText(app.getString(R.string.next)).performClick()
            compose.waitForText(app.getString(R.string.onboarding_allow))
            compose.onNodeWithText(app.getString(R.string.onboarding_allow)).performClick()
            // Lets the permission request from the click reach the shadow activity before
            // lastRequestedPermission is read.
            compose.waitForIdle()
            // The system dialog: the user allows everything.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                // The shadow grant makes later permission checks pass. The result callback is then
                // delivered by hand with every entry granted, since Robolectric shows no system
                // dialog.
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                @Suppress("DEPRECATION")
                activity.onRequestPermissionsResult(
                    request.requestCode,
                    request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                )
            }
            // Completion is checked three ways: the home tab shows, the onboarding flag is stored,
            // and the activity reports audio permission.
            compose.waitForText(app.getString(R.string.tab_home))
            assertTrue(app.getSharedPreferences(MainContent.ONBOARDING_PREFS, 0).getBoolean("completed", false))
            scenario.onActivity { assertTrue((it as com.brisania.musicplayer.runtime.MainActivity).hasAudioPermission()) }
        }
    }
}
