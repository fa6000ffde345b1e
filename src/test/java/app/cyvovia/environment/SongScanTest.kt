/*
 * Tests that the song scan follows the two stored scan filters. A fake MediaStore provider holds
 * three rows: one passes both filters and each of the others fails exactly one. Each pair of
 * option values is written to the DataStore, and the test waits until the view model's song titles
 * match the expected set. At the end it checks the path a scanned row is given.
 */
package app.cyvovia.environment

import android.app.Application
import android.provider.MediaStore
import app.datastore2.AppDatastore.DatastoreHolder.datastore
import androidx.datastore.preferences.core.edit
import datastore.SaveFirstOption
import datastore.SaveSecondOption
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SongScanTest {
    /**
     * A fresh fixture is built for each test, and its init resets the ad counters.
     */
    private val fixture = PlaybackFixture()

    /**
     * Puts the shared DataStore defaults back and releases the engine after each test.
     */
    @After
    fun close() = fixture.close()

    @Test
    fun scanHonoursTheTwoScanOptions() {
        // rows lives in a companion object shared across the JVM, so it is cleared before it is
        // filled.
        FakeMediaStore.rows.clear()
        FakeMediaStore.rows += listOf(
            FakeMediaStore.Row(1, "Full", 200 * 1024, 120_000),
            FakeMediaStore.Row(2, "Tiny", 50 * 1024, 120_000),
            FakeMediaStore.Row(3, "Short", 200 * 1024, 30_000),
        )
        // The provider is registered under MediaStore's authority before the lazy view model is
        // first touched on the next line, so the scan's queries reach the fake.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val viewModel = fixture.viewModel

        fun scanWith(skipSmall: Boolean, skipShort: Boolean, expected: Set<String>) {
            runBlocking {
                fixture.context.datastore.edit(SaveFirstOption(skipSmall))
                fixture.context.datastore.edit(SaveSecondOption(skipShort))
            }
            // Polls until the titles match instead of asserting once, because the rescan after
            // each option change finishes asynchronously.
            fixture.waitUntil { viewModel.uiState.value.songs.map { it.title }.toSet() == expected }
        }

        // With both filters on, only Full passes. Each later call turns off one filter and lets
        // back exactly the row it was hiding.
        scanWith(skipSmall = true, skipShort = true, expected = setOf("Full"))
        scanWith(skipSmall = false, skipShort = true, expected = setOf("Full", "Tiny"))
        scanWith(skipSmall = true, skipShort = false, expected = setOf("Full", "Short"))
        scanWith(skipSmall = false, skipShort = false, expected = setOf("Full", "Tiny", "Short"))

        // Rows come out of MediaStore as playable content URIs.
        assertEquals(
            "content://media/external/audio/media/1",
            viewModel.uiState.value.songs.first { it.title == "Full" }.path
        )
    }
}
