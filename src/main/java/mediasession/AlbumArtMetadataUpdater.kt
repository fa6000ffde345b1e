/*
 * When run, replaces the service's media session metadata with a full set that includes the album
 * art bitmap already loaded and its URI. Title, album, artist and duration are read from the
 * holder's current item when the runnable executes, not when it is built. A track change in
 * between therefore pairs the new item's text with this bitmap.
 */
package mediasession

import android.graphics.Bitmap
import android.media.MediaMetadata
import android.util.Log
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.foundation.service.MediaPlayerService

/**
 * Runnable for updating MediaSession metadata with async album art
 */
class AlbumArtMetadataUpdater(
    val holder: PlayerState,
    val artUri: String,
    val albumArt: Bitmap,
    val service: MediaPlayerService
) : Runnable {
    override fun run() {
        MediaPlayerService.isRunning
        try {
            val metadata = MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, holder.currentItem.title)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, holder.currentItem.album)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, holder.currentItem.artist)
                .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artUri)
                .putLong(MediaMetadata.METADATA_KEY_DURATION, holder.currentItem.duration)
                .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, albumArt)
                .build()

            service.mediaSession.setMetadata(metadata)
            Log.d("MediaPlayerService", "Updated MediaSession metadata with async album art")
        } catch (e: Exception) {
            // Any failure while building or setting the metadata is logged as a warning and
            // swallowed, so nothing reaches the thread running this.
            Log.w("MediaPlayerService", "Failed to update metadata with async album art", e)
        }
    }
}
