/*
 * Inserts one play-history record for a song through the database's PlayHistoryDao. The record
 * copies the song's id, title, artist, album, album path and duration, and is stamped with the
 * current wall-clock time in milliseconds; each invoke inserts one record.
 */
package app.cyvovia.environment

import app.history.PlayHistoryDao
import app.model.MediaItem
import app.model.PlayRecord
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase

internal class PlayHistorySaver(
    private val database: CyvoviaDatabase,
    private val song: MediaItem,
) {
    suspend operator fun invoke() {
        val dao: PlayHistoryDao = database.getPlayHistoryDao()
        dao.insert(
            PlayRecord(
                songId = song.audioId,
                title = song.title,
                artist = song.artist,
                album = song.album,
                albumPath = song.albumPath,
                timestamp = System.currentTimeMillis(),
                durationMs = song.duration,
                // Saved when the track ends, so the play went to the end.
                completed = true,
            )
        )
    }
}
