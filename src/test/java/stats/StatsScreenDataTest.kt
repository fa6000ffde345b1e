/*
 * Fills an in-memory Room database with five play records and checks what StatsViewModel exposes.
 * That covers top songs, the week's top songs, all plays, the distinct song count and listen times
 * as formatListenTime prints them. The view model reads through PlayHistoryManager over the DAO,
 * and each flow is read once with first(). The database is closed in finally, so a failing
 * assertion still releases it.
 */
package stats

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.PlayRecord
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import com.brisania.musicplayer.feature.stats.StatsViewModel
import history.PlayHistoryManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsScreenDataTest {

    @Test
    fun statsShowTopSongsAndListeningTimeOfThePlayHistory() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CyvoviaDatabase::class.java).build()
        try {
            val dao = db.getPlayHistoryDao()
            val now = System.currentTimeMillis()
            // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms is more than Int.MAX_VALUE, so 30L keeps
            // the whole product in Long.
            val longAgo = now - 30L * 24 * 60 * 60 * 1000
            // Artist, album and album path are fixed, so only id, title, time and duration vary
            // between records.
            fun play(songId: Long, title: String, at: Long, ms: Long) =
                PlayRecord(songId = songId, title = title, artist = "A", album = "B", albumPath = "", timestamp = at, durationMs = ms)
            // "Old" was played three times a month ago, "New" twice this week.
            listOf(
                play(1, "Old", longAgo, 60_000), play(1, "Old", longAgo + 1, 60_000), play(1, "Old", longAgo + 2, 60_000),
                play(2, "New", now - 1_000, 1_800_000), play(2, "New", now - 500, 1_800_000),
            ).forEach { dao.insert(it) }

            // Built the way ViewModelFactory case 19 builds it.
            val model = StatsViewModel(PlayHistoryManager(dao))

            // Old ranks first with three plays against New's two, although New has far more
            // listening time, so this ranking goes by play count.
            assertEquals(listOf("Old", "New"), model.topSongs.first().map { it.title })
            // Only New's plays fall within the last week.
            assertEquals(listOf("New"), model.weeklyTopSongs.first().map { it.title })
            // Every play is listed, newest first: New at now - 500 and now - 1,000, then Old's
            // three.
            assertEquals(listOf("New", "New", "Old", "Old", "Old"), model.allTimeSongs.first().map { it.title })
            // Counts distinct song ids: 1 and 2.
            assertEquals(2, model.songCount.first())
            // Listening time as the screen prints it: 63 min in all, 60 min this week.
            assertEquals("1 h 03 min", formatListenTime(model.totalListenTime.first()))
            // The total is 3 × 60,000 + 2 × 1,800,000 = 3,780,000 ms, which prints with
            // zero-padded minutes. The week alone is 2 × 1,800,000 = 3,600,000 ms.
            assertEquals("1 h 00 min", formatListenTime(model.weeklyListenTime.first()))
            // Old's top entry carries 180,000 ms, the sum of its three plays, which prints with no
            // hour part.
            assertEquals("3 min", formatListenTime(model.topSongs.first()[0].durationMs))
            assertEquals("0 s", formatListenTime(null))
        } finally {
            db.close()
        }
    }
}
