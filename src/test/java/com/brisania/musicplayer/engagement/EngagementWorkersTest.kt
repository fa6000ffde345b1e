/*
 * Exercises the streak and comeback workers of EngagementNotificationManager and its recordListen
 * call. Before each step the test writes the stored streak state, then counts notifications
 * through Robolectric's shadow NotificationManager. Workers get hand-made WorkerParameters, and
 * doWork is called on the test thread. The single test runs in order, so its state carries over:
 * the posted count only grows, and a stored last-notification time blocks posts until clearLimit
 * removes it.
 */
package com.brisania.musicplayer.engagement

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import com.google.common.util.concurrent.Futures
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.Calendar
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngagementWorkersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Re-read on each access, so it sees every notification posted so far in the test.
     */
    private val posted get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Inline executors, a factory that makes no workers and updaters that complete at once are
     * enough to call doWork directly.
     */
    private fun params() = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        { it.run() }, EmptyCoroutineContext, WorkManagerTaskExecutor { it.run() },
        object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, p: WorkerParameters): Nothing? = null
        },
        { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() }
    )

    /**
     * Year × 1000 plus day of year, e.g. day 33 gives year × 1000 + 33; Calendar.add rolls back
     * into the previous year, so early January still yields a valid key.
     */
    private fun dayKey(daysAgo: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }
        .let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }

    private val streakPrefs get() = context.getSharedPreferences("streak_prefs", Context.MODE_PRIVATE)

    /**
     * commit writes synchronously, so the worker sees these values when it runs.
     */
    private fun setStreak(streak: Int, lastDaysAgo: Int) =
        streakPrefs.edit().putInt("current_streak", streak).putInt("last_listen_day", dayKey(lastDaysAgo)).commit()

    private fun run(worker: (Context, WorkerParameters) -> Worker, streak: Int, lastDaysAgo: Int) {
        setStreak(streak, lastDaysAgo)
        worker(context, params()).doWork()
    }

    private fun clearLimit() = context.getSharedPreferences("engagement_notif_prefs", Context.MODE_PRIVATE)
        .edit().remove("last_notif_time").commit()

    @Test
    fun workersPostOnlyUnderTheirRules() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // schedule creates the engagement channel, as the next line checks.
        EngagementNotificationManager.schedule(context)
        assertNotNull(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("engagement_notifications"))
        val streak = EngagementNotificationManager::StreakCheckWorker
        val comeback = EngagementNotificationManager::ComebackCheckWorker

        run(streak, 4, 0)       // already listened today
        run(streak, 4, 2)       // streak already broken
        run(comeback, 0, 2)     // away only 2 days
        assertEquals(0, posted.size)

        run(streak, 4, 1)       // streak at risk
        assertEquals(1, posted.size)
        assertEquals("engagement_notifications", posted.last().channelId)
        run(comeback, 0, 3)     // within 8 hours of the last one
        assertEquals(1, posted.size)

        // Without this, the 8-hour spacing seen above would block the next post.
        clearLimit()
        run(comeback, 4, 3)     // away 3 days
        assertEquals(2, posted.size)

        // A listen extends yesterday's streak and restarts a broken one.
        setStreak(4, 1)
        EngagementNotificationManager.recordListen(context)
        assertEquals(5, streakPrefs.getInt("current_streak", 0))
        setStreak(4, 3)
        EngagementNotificationManager.recordListen(context)
        assertEquals(1, streakPrefs.getInt("current_streak", 0))

        // The spacing is cleared first, so notifications_enabled=false alone explains why the two
        // cases below, which posted earlier, now post nothing.
        clearLimit()
        context.getSharedPreferences("engagement_notif_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("notifications_enabled", false).commit()
        run(streak, 4, 1)
        run(comeback, 0, 5)
        assertEquals(2, posted.size)
    }
}
