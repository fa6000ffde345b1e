/*
 * Queries MediaStore's external audio table and turns each usable row into a MediaItem, building
 * content URIs for the track and its album art. Rows with a non-positive id or a blank title are
 * dropped, and a row that throws while being read is skipped on its own. A failure outside the row
 * loop ends the scan with a log entry and returns whatever was gathered. The two include flags
 * decide which length and size tests a row must pass.
 */
package app.cyvovia.environment

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import logging.AppLogger
import app.model.MediaItem
import com.brisania.musicplayer.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Loads songs from MediaStore, filtered by duration and file size.
 */
internal object SongLoader {

    /**
     * Returns an empty list when the query gives no cursor, and because no selection or sort order
     * is passed, rows arrive in the provider's order.
     */
    fun getSongs(
        context: Context,
        includeShortSongs: Boolean,
        includeLargeSongs: Boolean,
    ): ArrayList<MediaItem> {
        val songList = ArrayList<MediaItem>()
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.SIZE,
        )

        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        cursor?.use { c ->
            try {
                val idColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val displayNameColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val titleColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val artistColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val artistIdColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID)
                val albumColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)
                val durationColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val albumIdColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                val dateColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)
                val sizeColumn = c.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)

                while (c.moveToNext()) {
                    try {
                        val id = c.getLong(idColumn)
                        val displayName = c.getString(displayNameColumn) ?: "Unknown"
                        // A null title falls back to the display name, so a row missing both gets
                        // the title Unknown and still passes the blank check below.
                        val title = c.getString(titleColumn) ?: displayName
                        val artist = c.getString(artistColumn) ?: "Unknown"
                        val artistId = c.getString(artistIdColumn) ?: "0"
                        val album = c.getString(albumColumn) ?: "Unknown Album"
                        val duration = c.getLong(durationColumn)
                        val albumIdRaw = c.getString(albumIdColumn) ?: "0"
                        val date = c.getLong(dateColumn)
                        val size = c.getInt(sizeColumn)

                        // Skip invalid songs
                        if (id <= 0L) continue
                        if (title.isBlank()) continue

                        val durationInSeconds = duration.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                        // Whole seconds truncate, so 60,999 ms counts as 60 s and fails, while
                        // 61,000 ms passes.
                        val isLongEnough = durationInSeconds > 60
                        // This is whole KiB by integer division, so 102,400 bytes gives 100 and
                        // fails, while 103,424 bytes gives 101 and passes.
                        val isBigEnough = (size / 1024) > 100

                        // The literal artist <unknown>, matched in any case, is replaced by the
                        // app's unknown string resource, while a null artist already became
                        // Unknown above.
                        val finalArtist = if (artist.equals("<unknown>", ignoreCase = true)) {
                            context.getString(R.string.unknown)
                        } else {
                            artist
                        }

                        val albumId = albumIdRaw
                        val audioId = id.toString()
                        // The album art URI is the albumart base with the album id as its last
                        // segment, so album id 7 ends in albumart/7, and a missing id gives 0.
                        val audioCover = Uri.withAppendedPath(
                            Uri.parse("content://media/external/audio/albumart"),
                            albumId
                        ).toString()
                        val audioUri = Uri.withAppendedPath(uri, audioId).toString()

                        // The arguments follow MediaItem's constructor order, and the trailing
                        // Boolean is false for every row.
                        val model = MediaItem(
                            id, displayName, title, finalArtist, artistId, album,
                            albumId, duration, audioCover, audioUri, date, false,
                        )

                        // Both flags on require over 60 s and over 100 KiB, only includeLargeSongs
                        // requires length, only includeShortSongs requires size, and both off keep
                        // every valid row; a 30 s, 500 KiB clip is kept only in the last two
                        // cases.
                        val shouldAdd = when {
                            includeShortSongs && includeLargeSongs -> isLongEnough && isBigEnough
                            !includeShortSongs && includeLargeSongs -> isLongEnough
                            includeShortSongs && !includeLargeSongs -> isBigEnough
                            else -> true
                        }

                        if (shouldAdd) {
                            songList.add(model)
                        }
                    } catch (_: Exception) {
                        // Corrupted row, skip
                    }
                }
            } catch (e: Exception) {
                // This is reached when a column is missing or the cursor itself fails, and the
                // songs collected before the failure are still returned.
                AppLogger.logger.tag("SongUtil")
                AppLogger.logger.error(e, "Error in getSong")
            }
        }
        return songList
    }
}
