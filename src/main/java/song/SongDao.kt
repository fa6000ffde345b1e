/*
 * Room contract for song_table, where update and delete find rows by audio id.
 */
package song

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.MediaItem
import kotlinx.coroutines.flow.Flow

// Implemented by SongDao_Impl (hand-written in Room's generated form).
@Dao
interface SongDao {
    @Query("SELECT * FROM song_table")
    fun getSongs(): Flow<List<MediaItem>>

    /**
     * An existing audioID is replaced whole, so re-inserting a song overwrites its stored
     * isFavorite too.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongs(songs: List<MediaItem>)

    @Update
    suspend fun updateSongs(vararg songs: MediaItem)

    @Delete
    suspend fun deleteSongs(vararg songs: MediaItem)
}
