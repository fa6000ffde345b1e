package com.brisania.musicplayer.foundation.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import app.alarm.SongAlarmManager
import app.player.PlayerAction
import com.brisania.musicplayer.foundation.service.MediaPlayerService

/**
 * Receives player commands whose action is a PlayerAction index (the sleep timer's PAUSE, the
 * notification and widget buttons) and passes them to MediaPlayerService, which runs them on the
 * player.
 */
class MediaPlayerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The action must parse as an Int. Any other broadcast is ignored.
        val index = intent.action?.toIntOrNull() ?: return
        // An index that matches no PlayerAction is ignored.
        val action = PlayerAction.entries.firstOrNull { it.index == index } ?: return
        // The timer's broadcast carries no extra; once it has fired it is cleared, so the player
        // sheet no longer shows a running timer.
        if (action == PlayerAction.PAUSE && !intent.getBooleanExtra(EXTRA_FROM_CONTROLS, false)) {
            SongAlarmManager(context).cancelTimer()
        }
        // The service receives the same index as its action.
        val serviceIntent = Intent(context, MediaPlayerService::class.java).setAction(index.toString())
        try {
            // From Android O the service must call startForeground soon after this start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }
        } catch (e: Exception) {
            Log.e("MediaPlayerReceiver", "Failed to pass $action to the service", e)
        }
    }

    companion object {
        // Set on notification and widget buttons, which must not cancel the sleep timer.
        const val EXTRA_FROM_CONTROLS = "from_controls"

        /**
         * Broadcast for a control button. The request codes start at 100 so these never match the
         * sleep timer's PendingIntent (request code 0).
         */
        @JvmStatic
        fun controlIntent(context: Context, action: PlayerAction): PendingIntent {
            // The action string makes each button's intent distinct. For example, index 2 gets
            // request code 102. FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent, and FLAG_IMMUTABLE is required from Android 12.
            val intent = Intent(action.index.toString(), null, context, MediaPlayerReceiver::class.java)
                .putExtra(EXTRA_FROM_CONTROLS, true)
            return PendingIntent.getBroadcast(
                context, 100 + action.index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
