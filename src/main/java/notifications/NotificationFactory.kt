/*
 * Builds both notifications on one low-importance channel, which ensureChannel creates on first
 * use. The placeholder shows only the app name. The player notification shows the current song's
 * title, artist and album, with previous, play-or-pause and next actions that each fire a pending
 * intent from MediaPlayerReceiver.controlIntent. Tapping either notification opens the app's
 * launch activity.
 */
package notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import app.player.PlayerAction
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.R
import com.brisania.musicplayer.foundation.receiver.MediaPlayerReceiver

/** Notifications of MediaPlayerService: the foreground placeholder and the media-style player. */
object NotificationFactory {
    const val CHANNEL_ID = "media_player"

    fun buildInitialNotification(context: Context): Notification {
        ensureChannel(context)
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentIntent(openApp(context))
            .setOnlyAlertOnce(true)
            .build()
    }

    fun buildPlayerNotification(
        context: Context,
        style: Notification.MediaStyle,
        state: PlayerState,
    ): Notification {
        ensureChannel(context)
        val song = state.currentItem
        // While playing, the middle button pauses; otherwise it resumes, and its icon matches.
        val playPause = if (state.isPlaying) {
            action(context, android.R.drawable.ic_media_pause, "Pause", PlayerAction.PAUSE)
        } else {
            action(context, android.R.drawable.ic_media_play, "Play", PlayerAction.RESUME)
        }
        // The notification is ongoing only while playing, so a paused one can be dismissed.
        // Compact view indices 0, 1 and 2 refer to previous, play/pause and next, in the order
        // they are added below.
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(song.title)
            .setContentText(song.artist)
            .setSubText(song.album)
            .setContentIntent(openApp(context))
            .setOngoing(state.isPlaying)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .addAction(action(context, android.R.drawable.ic_media_previous, "Previous", PlayerAction.PREVIOUS))
            .addAction(playPause)
            .addAction(action(context, android.R.drawable.ic_media_next, "Next", PlayerAction.NEXT))
            .setStyle(style.setShowActionsInCompactView(0, 1, 2))
            .build()
    }

    private fun action(context: Context, icon: Int, title: String, action: PlayerAction): Notification.Action =
        Notification.Action.Builder(
            Icon.createWithResource(context, icon), title, MediaPlayerReceiver.controlIntent(context, action)
        ).build()

    private fun openApp(context: Context): PendingIntent? {
        // With no launch intent for this package, the notification simply has no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        return PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun ensureChannel(context: Context) {
        // Without a NotificationManager the channel step is skipped, and the notification is still
        // built.
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Later calls find the channel already registered and leave it alone.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }
}
