package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.widget.WidgetHelper
import com.brisania.musicplayer.R
import com.brisania.musicplayer.widget.LargeWidgetProvider
import com.brisania.musicplayer.widget.MediumWidgetProvider
import com.brisania.musicplayer.widget.SmallWidgetProvider

object WidgetUpdater {
    /**
     * Update widgets and their controls
     * @param manager AppWidgetManager instance
     * @param widgetClass AppWidgetProvider class to update
     * @param layoutId Resource ID for the widget layout
     * @param showAlbum whether the album line is shown (medium and large)
     */
    fun updateWidgets(
        context: Context,
        manager: AppWidgetManager,
        widgetClass: Class<*>,
        layoutId: Int,
        showAlbum: Boolean,
        showNavigation: Boolean
    ) {
        val widgetIds = manager.getAppWidgetIds(
            ComponentName(context, widgetClass)
        )
        // No placed instances of this provider means there is nothing to push.
        if (widgetIds.isEmpty()) return

        // Each instance gets a new RemoteViews, so no state carries over between instances.
        widgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, layoutId)
            // Controls are attached before the playback state is applied to the same views.
            WidgetHelper.setupControls(context, views)
            WidgetHelper.updateWidget(
                context = context,
                views = views,
                showAlbum = showAlbum,
                showNavigation = showNavigation
            )
            // This replaces the instance's whole view with these RemoteViews.
            manager.updateAppWidget(widgetId, views)
        }
    }

    fun saveStateAndRefresh(
        context: Context,
        title: String,
        artist: String,
        isPlaying: Boolean,
        album: String
    ) {
        // apply() updates the in-memory store right away and writes to disk in the background.
        context.getSharedPreferences("widget_state", Context.MODE_PRIVATE)
            .edit()
            .putString("title", title)
            .putString("artist", artist)
            .putString("album", album)
            .putBoolean("is_playing", isPlaying)
            .apply()

        val manager = AppWidgetManager.getInstance(context)

        // Each provider is paired with its own layout. The album line is shown on the medium and
        // large widgets, navigation only on the large one.
        updateWidgets(context, manager, SmallWidgetProvider::class.java, R.layout.widget_small, false, false)
        updateWidgets(context, manager, MediumWidgetProvider::class.java, R.layout.widget_medium, true, false)
        updateWidgets(context, manager, LargeWidgetProvider::class.java, R.layout.widget_large, true, true)
    }
}
