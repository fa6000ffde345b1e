/*
 * Tests AlbumRepository over an in-memory Room database built fresh for each test. It checks that
 * the default playlists are seeded and that reseeding keeps their songs. It also checks that a
 * user playlist's song list is replaced in order and the playlist deleted, and that favouriting a
 * song sets its row flag.
 */
package app.repository

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.MediaItem
import app.model.Playlist
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import datasource.LocalDatasource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumRepositoryTest {
    /**
     * Set in open before each test and closed in close after it.
     */
    private lateinit var db: CyvoviaDatabase
    private lateinit var repository: AlbumRepository

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CyvoviaDatabase::class.java).build()
        repository = AlbumRepository(LocalDatasource(db.getSongDao(), db.getPlaylistDao()))
    }

    @After
    fun close() = db.close()

    /**
     * Every field except the id is fixed, so two calls with the same id give equal songs.
     */
    private fun song(id: Long) = MediaItem(id, "s$id.mp3", "Song $id", "Artist", "1", "Album", "2", 180_000L, "cover", "path/$id", 0L, false)

    // The defaults are added asynchronously when the data source is built.
    private suspend fun playlists() = withTimeout(5_000) {
        // Waits until RECENTLY_PLAYED appears, the sign that seeding has reached the flow. Gives
        // up after 5 s.
        repository.playlistsFlow().first { list -> list.any { it.id == Playlist.RECENTLY_PLAYED.id } }
    }

    /**
     * single throws on a missing or duplicated id, so either case fails the test.
     */
    private suspend fun playlist(id: Int) = playlists().single { it.id == id }

    @Test
    fun defaultPlaylistsAreSeededAndSeedingKeepsTheirSongs() = runBlocking {
        // Sorted by id, the defaults are FAVORITES then RECENTLY_PLAYED, the ids 0 and 1 left
        // after the delete test.
        assertEquals(listOf(Playlist.FAVORITES, Playlist.RECENTLY_PLAYED), playlists().sortedBy { it.id })

        repository.updatePlaylists(Playlist.FAVORITES.copy(songs = listOf(7L)))
        // Inserting the defaults again must not wipe the song 7 set just before.
        repository.dataSource.playlistDao.insertPlaylists(Playlist.FAVORITES, Playlist.RECENTLY_PLAYED)
        assertEquals(listOf(7L), playlist(Playlist.FAVORITES.id).songs)
    }

    @Test
    fun playlistSongsAreAddedRemovedAndThePlaylistDeleted() = runBlocking {
        // Id 42 stays clear of the default ids 0 and 1.
        val created = Playlist(42, 0, "Road", emptyList(), false)
        repository.dataSource.playlistDao.insertPlaylists(created)
        assertEquals(created, playlist(42))

        // Songs keep the given order 3, 1, 2 and are not sorted.
        repository.updatePlaylists(created.copy(songs = listOf(3L, 1L, 2L)))
        assertEquals(listOf(3L, 1L, 2L), playlist(42).songs)
        // A shorter list replaces the old one instead of merging into it.
        repository.updatePlaylists(created.copy(songs = listOf(3L, 2L)))
        assertEquals(listOf(3L, 2L), playlist(42).songs)

        repository.dataSource.playlistDao.deletePlaylists(created)
        // After the delete only the two defaults remain.
        assertEquals(listOf(0, 1), playlists().map { it.id }.sorted())
    }

    @Test
    fun favouritingSetsTheSongRowFlag() = runBlocking {
        repository.dataSource.songDao.insertSongs(listOf(song(1), song(2)))
        // Only song 2's row changes; song 1 keeps false.
        repository.updateSongs(song(2).copy(isFavorite = true))

        // Keyed by audioId, which song(id) sets from its id.
        val songs = repository.songs().first().associateBy { it.audioId }
        assertEquals(false, songs.getValue(1).isFavorite)
        assertEquals(song(2).copy(isFavorite = true), songs.getValue(2))
    }
}
