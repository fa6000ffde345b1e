/*
 * Starts the real application class under Robolectric and checks its dependency graph. The first
 * test covers start-up effects, the singleton scope of the album repository, and a song written
 * through the graph's DAO coming back through its repository, which shows they share one database.
 * The second test builds Hilt's view model factory by hand along the retained-then-activity
 * component path. It shows that a play record inserted through the graph reaches StatsViewModel.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.model.MediaItem
import app.model.PlayRecord
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import com.brisania.musicplayer.feature.stats.StatsViewModel
import com.brisania.musicplayer.runtime.MusicPlayerCompose
import com.google.firebase.FirebaseApp
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Runs the manifest's Application, MusicPlayerCompose, and its hand-wired graph.
// Pending: moves to src/test/java once app/di (ApplicationComponent, ViewModelFactory) is in the build.
@RunWith(RobolectricTestRunner::class)
class ApplicationGraphTest {

    /**
     * CyvoviaDatabase.instance is static, so closing and clearing it keeps a later test from
     * reusing a closed database.
     */
    @After
    fun closeDatabase() {
        CyvoviaDatabase.instance?.close()
        CyvoviaDatabase.instance = null
    }

    @Test
    fun applicationStartsItsGraphWhoseSingletonsShareOneDatabase() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MusicPlayerCompose>()
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReportingHandler)

        // The component's members are providers, so two get() calls that return one instance show
        // singleton scope.
        val component = app.generatedComponent() as ApplicationComponent
        assertSame(component.albumRepository.get(), component.albumRepository.get())

        val song = MediaItem(7L, "s7.mp3", "Song 7", "Artist", "1", "Album", "2", 180_000L, "cover", "path/7", 0L, false)
        // The song goes in through the DAO and comes out through the repository, so equality shows
        // both use one database.
        component.songDao.get().insertSongs(listOf(song))
        // first waits for a non-empty emission, since the flow may emit before the insert is
        // visible. withTimeout fails the test after 5 s instead of hanging.
        assertEquals(listOf(song), withTimeout(5_000) { component.albumRepository.get().songs().first { it.isNotEmpty() } })
    }

    @Test
    fun hiltViewModelFactoryBuildsAViewModelFromTheGraph() = runBlocking {
        // setup() moves the activity through create, start and resume.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The way Hilt's runtime reaches the graph for an activity: retained, then activity component.
        val retained = EntryPoints.get(activity.application, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint::class.java)
            .retainedComponentBuilder().savedStateHandleHolder(SavedStateHandleHolder(activity.defaultViewModelCreationExtras)).build()
        // The activity component is built from the retained component, the same order the Hilt
        // runtime uses.
        val activityComponent = EntryPoints.get(retained, ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java)
            .activityComponentBuilder().activity(activity).build()
        val creator = EntryPoints.get(activityComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java)
        // Classes whose keys are not in viewModelKeys go to the activity's default factory.
        val factory = HiltViewModelFactory(creator.viewModelKeys, activity.defaultViewModelProviderFactory, creator.viewModelComponentBuilder)
        // Getting the class from the activity's store creates StatsViewModel through the factory
        // on first request.
        val stats = ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[StatsViewModel::class.java]

        // Reaches the same application graph that the view model was built from.
        val component = (activity.application as MusicPlayerCompose).generatedComponent() as ApplicationComponent
        val play = PlayRecord(songId = 3L, title = "t", artist = "a", album = "b", albumPath = "p", timestamp = 10L, durationMs = 1_000L)
        component.playHistoryDao.get().insert(play)
        // The record is inserted after the view model exists, so waiting for a non-empty emission
        // shows later writes reach allTimeSongs.
        assertEquals(listOf(3L), withTimeout(5_000) { stats.allTimeSongs.first { it.isNotEmpty() } }.map { it.songId })
    }
}
