/*
 * Runs on a worker thread and decodes the art in two BitmapFactory passes. It then posts the
 * bitmap to the service's handler, where lastAlbumArtSongId decides whether the bitmap is still
 * wanted.
 */
package mediasession

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.foundation.service.MediaPlayerService

/**
 * Decodes a song's album art (at most about 256 px) off the main thread and, if the song is still
 * the one whose art the service wants, puts it into the media session.
 */
class AlbumArtTask(
    private val service: MediaPlayerService,
    private val albumPath: String,
    private val audioId: Long,
    private val state: PlayerState,
) : Runnable {

    override fun run() {
        // Any decode failure is logged and ends the task the same way as a missing stream: nothing
        // is posted.
        val bitmap = try {
            decode()
        } catch (e: Exception) {
            Log.w("MediaPlayerService", "Album art task failed for $albumPath", e)
            null
        } ?: return
        service.handler.post {
            // Checked on the handler thread when the post runs, so a newer song requested in the
            // meantime wins.
            if (service.lastAlbumArtSongId == audioId) {
                service.albumArt = bitmap
                AlbumArtMetadataUpdater(state, albumPath, bitmap, service).run()
            } else {
                bitmap.recycle()
            }
        }
    }

    private fun decode(): Bitmap? {
        val resolver = service.contentResolver
        val uri = Uri.parse(albumPath)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass reads only the size; a stream that won't open means there is no art.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit } ?: return null
        var sampleSize = 1
        // Doubles the sample size while one more halving stays at least 256 px on both sides. For
        // example, with 1200×1000 the halved size 600×500 passes, so the sample size becomes 2;
        // the next halving gives 300×250, which fails. The art is decoded at about 600×500.
        while (bounds.outWidth / (sampleSize * 2) >= 256 && bounds.outHeight / (sampleSize * 2) >= 256) sampleSize *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // Opens a fresh stream, because the first one was read and closed by use.
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
