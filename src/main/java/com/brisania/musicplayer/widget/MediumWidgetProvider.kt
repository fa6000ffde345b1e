package com.brisania.musicplayer.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget2.WidgetUpdater
import com.brisania.musicplayer.R

/** Medium home-screen widget; WidgetUpdater refreshes it when the song or play state changes. */
class MediumWidgetProvider : AppWidgetProvider() {
    /**
     * Only the provider class is passed, not appWidgetIds; the size flags here are true, false
     * (large: true, true; small: false, false).
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUpdater.updateWidgets(context, appWidgetManager, MediumWidgetProvider::class.java, R.layout.widget_medium, true, false)
    }
}
