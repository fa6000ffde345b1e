package app.widget

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.player.PlayerAction
import com.brisania.musicplayer.R
import com.brisania.musicplayer.foundation.receiver.MediaPlayerReceiver

/** Fills a widget's RemoteViews from prefs widget_state (written by WidgetUpdater). */
object WidgetHelper {
    private const val PREFS = "widget_state"

    // Buttons broadcast player commands to MediaPlayerReceiver; the body opens the app.
    fun setupControls(context: Context, views: RemoteViews) {
        // The action is fixed when the widget is set up. After the playing state changes,
        // setupControls must run again, or the button sends the old command.
        val isPlaying = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("is_playing", false)
        views.setOnClickPendingIntent(
            R.id.widget_play_pause,
            MediaPlayerReceiver.controlIntent(context, if (isPlaying) PlayerAction.PAUSE else PlayerAction.RESUME)
        )
        views.setOnClickPendingIntent(R.id.widget_prev, MediaPlayerReceiver.controlIntent(context, PlayerAction.PREVIOUS))
        views.setOnClickPendingIntent(R.id.widget_next, MediaPlayerReceiver.controlIntent(context, PlayerAction.NEXT))
        // With no launch intent for the package, the widget body gets no click.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            views.setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
            )
        }
    }

    fun updateWidget(context: Context, views: RemoteViews, showAlbum: Boolean, showNavigation: Boolean) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val title = prefs.getString("title", null)
        // A missing title falls back to the app name. Artist and album fall back to empty text.
        views.setTextViewText(R.id.widget_title, title ?: context.getString(R.string.app_name))
        views.setTextViewText(R.id.widget_artist, prefs.getString("artist", "") ?: "")
        views.setTextViewText(R.id.widget_album, prefs.getString("album", "") ?: "")
        // Only the visibility changes here; the album text is still set while hidden.
        views.setViewVisibility(R.id.widget_album, if (showAlbum) View.VISIBLE else View.GONE)
        views.setImageViewResource(
            R.id.widget_play_pause,
            if (prefs.getBoolean("is_playing", false)) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
        // Previous and next are always shown or hidden together.
        val navigation = if (showNavigation) View.VISIBLE else View.GONE
        views.setViewVisibility(R.id.widget_prev, navigation)
        views.setViewVisibility(R.id.widget_next, navigation)
    }
}
