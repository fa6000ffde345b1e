package playlist.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.model.Playlist
import kotlinx.coroutines.flow.Flow

// Implemented by PlaylistDao_Impl; the songs column holds the audio ids as a JSON array.
@Dao
interface PlaylistDao {
    /**
     * Emits the whole table again after every write to playlist_table, with no ORDER BY.
     */
    @Query("SELECT * FROM playlist_table")
    fun getPlaylists(): Flow<List<Playlist>>

    // An existing id is kept as it is, so seeding the default playlists never clears them.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaylists(vararg playlists: Playlist)

    /**
     * Rows are matched by id; a playlist whose id has no row changes nothing.
     */
    @Update
    suspend fun updatePlaylists(vararg playlists: Playlist)

    @Delete
    suspend fun deletePlaylists(vararg playlists: Playlist)
}
