/*
 * Builds Firebase Analytics event bundles and sends them through one lazily created
 * FirebaseAnalytics instance. logSongPlayed packs song fields into a Bundle and hands it to
 * logEvent, which does the sending and logging.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import timber.log.Timber

/**
 * Analytics holder for global access to Firebase Analytics
 */
object AnalyticsHolder {
    
    /**
     * Created on first read, so Firebase is not touched until an event is logged or this property
     * is accessed.
     */
    val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    
    /**
     * Track song played event
     */
    fun logSongPlayed(
        songId: Long,
        title: String,
        artist: String,
        album: String,
        duration: Long
    ) {
        val bundle = Bundle().apply {
            putLong("song_id", songId)
            // Text values are cut to their first 100 characters, so a 150-character title is sent
            // as its first 100.
            putString("song_title", title.take(100))
            putString("artist_name", artist.take(100))
            putString("album_name", album.take(100))
            putLong("duration_ms", duration)
        }
        logEvent(bundle, "song_play")
    }
    
    /**
     * Log custom event
     */
    fun logEvent(bundle: Bundle, eventName: String) {
        // Any Exception from Firebase is caught and logged here, so a failed event never reaches
        // the caller. The success line is written only after logEvent returns.
        try {
            analytics.logEvent(eventName, bundle)
            Timber.tag("MusicAnalytics").i("Event: $eventName")
        } catch (e: Exception) {
            Timber.tag("MusicAnalytics").e(e, "Failed to log event: $eventName")
        }
    }
    
    var lastEventTime: Long = 0L
    var eventCount: Int = 0
}
