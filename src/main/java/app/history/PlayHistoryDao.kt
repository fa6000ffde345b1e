/*
 * Declares the Room queries over the play_history table that the stats screen reads. insert adds
 * one row per play, and each read query returns a Flow that Room emits again whenever the table
 * changes. The grouped queries fold every play of a song into one PlayRecord that holds the play
 * count, the latest timestamp and the summed duration, with completed and id set to 0.
 */
package app.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.model.PlayRecord
import kotlinx.coroutines.flow.Flow

// Implemented by PlayHistoryDaoImpl, which holds the SQL of each query.
@Dao
interface PlayHistoryDao {
    @Insert
    suspend fun insert(record: PlayRecord)

    // The 20 newest plays.
    @Query("SELECT * FROM play_history ORDER BY timestamp DESC LIMIT 20")
    fun allSongs(): Flow<List<PlayRecord>>

    // The 10 most played songs, one row per song.
    @Query("SELECT songId, title, artist, album, albumPath, COUNT(*) as playCount, MAX(timestamp) as timestamp, SUM(durationMs) as durationMs, 0 as completed, 0 as id FROM play_history GROUP BY songId ORDER BY playCount DESC LIMIT 10")
    fun topSongs(): Flow<List<PlayRecord>>

    // The 5 most played songs after the given time.
    @Query("SELECT songId, title, artist, album, albumPath, COUNT(*) as playCount, MAX(timestamp) as timestamp, SUM(durationMs) as durationMs, 0 as completed, 0 as id FROM play_history WHERE timestamp > :sinceTimestamp GROUP BY songId ORDER BY playCount DESC LIMIT 5")
    fun topSongsSince(sinceTimestamp: Long): Flow<List<PlayRecord>>

    // Milliseconds listened after the given time; 0 when nothing was played.
    @Query("SELECT SUM(durationMs) FROM play_history WHERE timestamp > :sinceTimestamp")
    fun listenTimeSince(sinceTimestamp: Long): Flow<Long>

    /**
     * Counts songs, not plays: three plays of one song count once.
     */
    @Query("SELECT COUNT(DISTINCT songId) FROM play_history")
    fun songCount(): Flow<Int>

    /**
     * Counts plays, not songs, so a song finished twice counts twice.
     */
    @Query("SELECT COUNT(*) FROM play_history WHERE completed = 1")
    fun completedCount(): Flow<Int>
}
