package com.brisania.musicplayer.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.widget2.WidgetUpdater
import com.brisania.musicplayer.R

/** Small home-screen widget; WidgetUpdater refreshes it when the song or play state changes. */
class SmallWidgetProvider : AppWidgetProvider() {
    /**
     * Only the provider class is passed, not appWidgetIds; the size flags here are false, false
     * (large: true, true; medium: true, false).
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetUpdater.updateWidgets(context, appWidgetManager, SmallWidgetProvider::class.java, R.layout.widget_small, false, false)
    }
}
