/*
 * Runs the launch as a Robolectric test under appComposeRule. The launcher intent is resolved
 * through the package manager. The activity lives inside ActivityScenario.use, so it is closed
 * afterwards. The semantics tree and the optional screenshot are taken only after compose is idle.
 */
package com.brisania.musicplayer.start

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start command (README, "Starting the program"): launches the manifest's launcher activity,
 * lets the first screen draw, prints what it shows and, where native graphics exist, saves a
 * screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @get:Rule
    val compose = appComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // getLaunchIntentForPackage gives null when no activity has the MAIN/LAUNCHER filter.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("The manifest has no launcher activity")
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            compose.waitForIdle()
            println("Launched ${launch.component?.className}")
            // The unmerged tree at unlimited depth prints every semantics node, not just the
            // merged ones.
            println(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = Int.MAX_VALUE))
            // Robolectric draws real pixels only in NATIVE graphics mode. In other modes the
            // bitmap would stay blank, so no screenshot is taken.
            if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
                scenario.onActivity { activity -> saveScreenshot(activity, File("target/start-screenshot.png")) }
            } else {
                println("No native graphics on this machine: no screenshot")
            }
        }
    }

    private fun saveScreenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // coerceAtLeast(1) is needed because createBitmap throws on a width or height of zero, as
        // a view that has not been laid out would give.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG ignores the quality argument. use closes the file stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
