/*
 * Tests AppDatastore on Robolectric's plain Application. A sort option written by a setter is read
 * back by its flow, and keys that were never written read their defaults.
 */
package app.datastore2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import options.SortAlbumOption
import options.SortSongOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatastoreTest {

    /**
     * The DataStore outlives a single test in this JVM, so the defaults test relies on no earlier
     * test leaving these keys set.
     */
    private val datastore = AppDatastore(ApplicationProvider.getApplicationContext())

    @Test
    fun sortOptionWrittenBySetterIsReadBackByItsFlow() = runBlocking {
        // Writing a second, different value shows that the flow returns the latest write and not
        // only the first one.
        datastore.setSortAlbumOption(SortAlbumOption.Artist)
        // first() returns the currently stored value and then stops collecting.
        assertEquals(SortAlbumOption.Artist, datastore.sortAlbumFlow.first())

        datastore.setSortAlbumOption(SortAlbumOption.Name)
        assertEquals(SortAlbumOption.Name, datastore.sortAlbumFlow.first())
    }

    @Test
    fun unsetKeysReadTheirDefaults() = runBlocking {
        // Songs sort by date added and both scan filters are on until the user changes them.
        assertEquals(SortSongOption.DATE_ADDED, datastore.sortSongFlow.first())
        assertTrue(datastore.skipSmallTracksFlow.first())
        assertTrue(datastore.skipShortTracksFlow.first())
    }
}
