/*
 * Keeps a daily listening streak in SharedPreferences and posts reminder notifications from two
 * periodic WorkManager checks. recordListen writes "current_streak" and "last_listen_day" to
 * streak_prefs as YEAR*1000+DAY_OF_YEAR keys. StreakCheckWorker and ComebackCheckWorker read those
 * keys, and both post through showNotification. showNotification checks the enabled flag, the
 * Android 13 permission and an 8-hour gap stored under one shared key, so the two workers also
 * space out each other's notifications. schedule creates the channel both workers post to, and it
 * enqueues the workers.
 */
package com.brisania.musicplayer.engagement

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brisania.musicplayer.runtime.MainActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import logging.AppLogger

object EngagementNotificationManager {

    /**
     * This file holds only the enabled flag and the last-sent time; the streak data lives in the
     * separate "streak_prefs" file.
     */
    private const val ENGAGEMENT_PREFS    = "engagement_notif_prefs"
    private const val LAST_NOTIF_KEY      = "last_notif_time"
    private const val NOTIF_ENABLED_KEY   = "notifications_enabled"
    private const val CHANNEL_ID          = "engagement_notifications"
    /**
     * The two kinds use different ids, so a new post replaces only an earlier notification of the
     * same kind.
     */
    private const val NOTIF_ID_STREAK     = 1001
    private const val NOTIF_ID_COMEBACK   = 1002

    // Minimum gap between consecutive notifications (8 hours)
    private const val MIN_NOTIF_INTERVAL_MS = 8L * 60 * 60 * 1000

    /**
     * Creates the channel and enqueues both checks (kept if already enqueued); called once at
     * app start.
     */
    fun schedule(context: Context) {
        // Notification channels exist only on API 26 and later; on older versions
        // NotificationCompat ignores the CHANNEL_ID given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Listening reminders", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The manifest's startup provider initializes WorkManager; where providers don't run (Robolectric), do it here.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(context)
        // KEEP leaves an already enqueued request in place, so calling this at every app start
        // does not restart the 12-hour and 1-day periods.
        workManager.enqueueUniquePeriodicWork("streak_check", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<StreakCheckWorker>(12, TimeUnit.HOURS).build())
        workManager.enqueueUniquePeriodicWork("comeback_check", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<ComebackCheckWorker>(1, TimeUnit.DAYS).build())
    }

    /** YEAR * 1000 + DAY_OF_YEAR, the day key both workers compare. */
    private fun dayKey(calendar: Calendar): Int =
        calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)

    /**
     * Records a listen today in streak_prefs: the streak grows when the last listen was
     * yesterday, restarts at 1 otherwise, and is unchanged by a second listen on the same day.
     */
    fun recordListen(context: Context) {
        // Day keys compare as plain ints; the default 0 stands for "never listened" and never
        // matches a real key.
        val prefs = context.getSharedPreferences("streak_prefs", Context.MODE_PRIVATE)
        val today = dayKey(Calendar.getInstance())
        val lastListenDay = prefs.getInt("last_listen_day", 0)
        if (lastListenDay == today) return
        // Subtracting 1 from today's key would give YEAR*1000+0 on the first day of a year, so
        // yesterday comes from a Calendar that is rolled back and wraps to the previous year's
        // last day.
        val yesterday = dayKey(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
        // For example, a streak of 4 whose last listen was yesterday becomes 5; if the last listen
        // was two or more days ago, the streak restarts at 1.
        val streak = if (lastListenDay == yesterday) prefs.getInt("current_streak", 0) + 1 else 1
        prefs.edit().putInt("current_streak", streak).putInt("last_listen_day", today).apply()
    }

    /**
     * Returns true when the key was never written; nothing in this object writes it.
     */
    fun isNotificationsEnabled(context: Context): Boolean {
        return context.getSharedPreferences(ENGAGEMENT_PREFS, Context.MODE_PRIVATE)
            .getBoolean(NOTIF_ENABLED_KEY, true)
    }

    /**
     * Returns silently at the first failed gate (disabled, no permission, too soon), so callers
     * cannot tell whether anything was posted.
     */
    fun showNotification(title: String, notifId: Int, context: Context, body: String) {
        if (!isNotificationsEnabled(context)) return

        // Check POST_NOTIFICATIONS permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) return
        }

        // Check minimum interval — don't spam user
        val prefs    = context.getSharedPreferences(ENGAGEMENT_PREFS, Context.MODE_PRIVATE)
        // With no earlier send, lastSent is 0, so now − 0 is far above 8 hours and the first
        // notification passes.
        val lastSent = prefs.getLong(LAST_NOTIF_KEY, 0L)
        val now      = System.currentTimeMillis()
        if (now - lastSent < MIN_NOTIF_INTERVAL_MS) return

        // Intent — tap notification → open app
        val openIntent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed because the context may be an application context from a worker,
            // not an activity. CLEAR_TOP drops any activities above an existing MainActivity in
            // the task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // Both notification kinds use request code 0 with the same intent, so they share one
        // PendingIntent that is updated in place. Apps targeting API 31+ must set a mutability
        // flag.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(2131231026)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        // The last-sent time is saved only after notify succeeds, so a SecurityException does not
        // start the 8-hour gap and a later run can try again.
        try {
            NotificationManagerCompat.from(context).notify(notifId, notification)
            prefs.edit().putLong(LAST_NOTIF_KEY, now).apply()
            AppLogger.logger.setTag("EngagementNotif")
            AppLogger.logger.log("Notification sent: $title")
        } catch (e: SecurityException) {
            AppLogger.logger.setTag("EngagementNotif")
            AppLogger.logger.warn("No notification permission")
        }
    }

    // ── StreakCheckWorker ─────────────────────────────────────────
    // Checks if user's streak is at risk

    class StreakCheckWorker(
        context: Context,
        params: WorkerParameters
    ) : Worker(context, params) {

        /**
         * Every path returns success, so WorkManager never retries a run; a skipped reminder waits
         * for the next 12-hour period.
         */
        override fun doWork(): Result {
            val ctx = applicationContext
            if (!isNotificationsEnabled(ctx)) return Result.success()

            val prefs         = ctx.getSharedPreferences("streak_prefs", Context.MODE_PRIVATE)
            val currentStreak = prefs.getInt("current_streak", 0)
            val lastListenDay = prefs.getInt("last_listen_day", 0)

            // Only notify if user has an active streak worth protecting
            if (currentStreak <= 0 || lastListenDay <= 0) return Result.success()

            // Check if today is already counted
            val today    = Calendar.getInstance().let {
                // This is the same formula as dayKey, so it can be compared directly with the
                // stored last_listen_day.
                it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR)
            }
            if (lastListenDay == today) return Result.success() // already listened today
            // A streak whose last listen was before yesterday is already broken.
            val yesterday = dayKey(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) })
            // The worker reminds only when the last listen was yesterday and none has happened
            // today. If the last listen was two days ago, recordListen will restart the streak at
            // 1 anyway, so there is nothing left to protect.
            if (lastListenDay != yesterday) return Result.success()

            // The string is formatted with the current streak count, so the body shows the number
            // of days at risk.
            showNotification(
                title  = ctx.getString(2131886518),
                body   = ctx.getString(2131886517, currentStreak),
                context = ctx,
                notifId = NOTIF_ID_STREAK
            )

            return Result.success()
        }
    }

    // ── ComebackCheckWorker ───────────────────────────────────────
    // Nudges inactive users who've been away

    class ComebackCheckWorker(
        context: Context,
        params: WorkerParameters
    ) : Worker(context, params) {

        /**
         * This worker runs once a day and, like the streak check, always reports success.
         */
        override fun doWork(): Result {
            val ctx = applicationContext
            if (!isNotificationsEnabled(ctx)) return Result.success()

            val prefs         = ctx.getSharedPreferences("streak_prefs", Context.MODE_PRIVATE)
            val lastListenDay = prefs.getInt("last_listen_day", 0)
            if (lastListenDay == 0) return Result.success() // never used the app yet

            // Days since last listen
            val today = Calendar.getInstance().let {
                it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR)
            }
            // Within one year the difference of day keys equals the number of days. For example,
            // 150 − 146 = 4 triggers the nudge, while a listen today or yesterday gives 0 or 1 and
            // stops below.
            val daysSince = today - lastListenDay

            // Only nudge if user has been away for 3+ days
            if (daysSince < 3) return Result.success()

            showNotification(
                title  = ctx.getString(2131886516),
                body   = ctx.getString(2131886515),
                context = ctx,
                notifId = NOTIF_ID_COMEBACK
            )

            return Result.success()
        }
    }
}
