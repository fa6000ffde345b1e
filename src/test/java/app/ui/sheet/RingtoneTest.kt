/*
 * Checks the song menu's ringtone action in two passes over one fixture song. With WRITE_SETTINGS
 * denied through the shadow AppOpsManager, it must start the system grant screen for this package.
 * Once the op is allowed, it must make the song's path the default ringtone URI. The fixture's
 * database is closed after the test.
 */
package app.ui.sheet

import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.media.RingtoneManager
import android.os.Process
import android.provider.Settings
import app.cyvovia.environment.PlaybackFixture
import app.menu.SongMenuState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RingtoneTest {
    private val fixture = PlaybackFixture()

    @After
    fun close() = fixture.db.close()

    @Test
    fun ringtoneAsksForWriteSettingsThenSetsTheSong() {
        val song = fixture.song(4, "Bell", fixture.wav("bell", 1_000))
        val context = fixture.context as Application
        val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))

        // Without the grant the menu opens the grant screen for this package.
        appOps.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ERRORED)
        RingtoneAndRewardAction(SongMenuState(song), context).invoke()
        // nextStartedActivity returns the most recently started intent and removes it from the
        // shadow's queue.
        val grant = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.action)
        // The grant screen is addressed by a package: URI, so the user lands on this app's own
        // toggle.
        assertEquals("package:${context.packageName}", grant.dataString)

        // With it, the song becomes the default ringtone.
        appOps.setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        RingtoneAndRewardAction(SongMenuState(song), context).invoke()
        // The comparison is on strings, so the stored ringtone URI must equal the song's path
        // exactly.
        assertEquals(song.path, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE).toString())
    }
}
