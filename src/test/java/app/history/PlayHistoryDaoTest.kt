/*
 * Checks the play-history queries against an in-memory CyvoviaDatabase that is rebuilt for each
 * test, so no rows carry over between tests. Six plays are inserted with chosen timestamps and
 * durations. Each stats query is compared with totals worked out by hand, with 1_000 as the start
 * of the week.
 */
package app.history

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.PlayRecord
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayHistoryDaoTest {
    private lateinit var db: CyvoviaDatabase
    private lateinit var dao: PlayHistoryDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CyvoviaDatabase::class.java).build()
        dao = db.getPlayHistoryDao()
    }

    @After
    fun close() = db.close()

    /**
     * Fields the queries don't read get fixed text: title t<songId>, album a, path p.
     */
    private fun play(songId: Long, artist: String, at: Long, ms: Long, completed: Boolean = false) =
        PlayRecord(songId = songId, title = "t$songId", artist = artist, album = "a", albumPath = "p", timestamp = at, durationMs = ms, completed = completed)

    @Test
    fun statsAreComputedFromPlayRows() = runBlocking {
        val week = 1_000L
        // Song 1 twice before the week and once in it, song 2 twice before, song 3 once in it.
        listOf(
            play(1, "X", 100, 10), play(1, "X", 200, 10), play(1, "X", 1_500, 10),
            play(2, "Y", 300, 20), play(2, "Y", 400, 20),
            play(3, "X", 2_000, 30, completed = true),
        ).forEach { dao.insert(it) }

        // Ordered by play count: song 1 has 3 plays, song 2 has 2, song 3 has 1.
        assertEquals(listOf(1L, 2L, 3L), dao.topSongs().first().map { it.songId })
        // One row per song: latest play time and summed duration.
        val top = dao.topSongs().first()[0]
        // Song 1 has the latest of 100, 200 and 1_500, and a duration of 10 + 10 + 10.
        assertEquals(1_500L to 30L, top.timestamp to top.durationMs)
        // After 1_000 only the plays at 1_500 (song 1) and 2_000 (song 3) count. The check uses a
        // set because each song has one play in that window, so their order isn't fixed.
        assertEquals(setOf(1L, 3L), dao.topSongsSince(week).first().map { it.songId }.toSet())

        // All six plays give 10·3 + 20·2 + 30 = 100; after 1_000, 10 + 30 = 40; after 5_000 there
        // are no rows.
        assertEquals(100L, dao.listenTimeSince(0L).first())
        assertEquals(40L, dao.listenTimeSince(week).first())
        assertEquals(0L, dao.listenTimeSince(5_000L).first())

        assertEquals(3, dao.songCount().first())
        // The stats screen's third count is the number of completed plays.
        assertEquals(1, dao.completedCount().first())

        val recent = dao.allSongs().first()
        assertEquals(listOf(2_000L, 1_500L), recent.take(2).map { it.timestamp })
        // Six distinct ids, because allSongs returns every play rather than one row per song.
        assertEquals(6, recent.map { it.id }.distinct().size)
    }
}
