/*
 * Drives the settings, scan-options, theme and language view models through their actions against
 * a real AppDatastore, and checks that each choice reaches the DataStore flows that other parts
 * read. Each test starts a loading or collecting coroutine in viewModelScope and dispatches an
 * action. It then pumps the main looper with waitFor until the state shows the new value, and only
 * then reads the stored flow once with first(). restoreDefaults puts every value these tests touch
 * back afterwards.
 */
package app.setting

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.datastore2.AppDatastore
import app.language.Language
import app.localized.LocaleContextHelper
import app.localized.LocalizedAction
import app.localized.LocalizedState
import app.theme.ThemeSettings
import app.uimode.UiModeAction
import app.uimode.UiModeEnvironmentImpl
import app.uimode.UiModeState
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import com.brisania.musicplayer.feature.setting.SettingViewModel
import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localized.LocalizedEnvironmentImpl
import options.SkipForwardBackward
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scan.options.ScanOptionsEnvironment
import scanoptions.ScanOptionsState
import scanoptions.SetSkipTracksShorterThan60Seconds
import scanoptions.SetSkipTracksSmallerThan100KB
import settingenv.SettingEnvironmentImpl

// View models are built and started the way app.di.ViewModelFactory builds them, on a real AppDatastore.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val datastore = AppDatastore(context)
    /**
     * Each environment gets this as its dispatcher, so the store's reads and writes run on IO
     * threads while the test thread is blocked in runBlocking.
     */
    private val io = Dispatchers.IO

    // Runs main-thread coroutines (viewModelScope) until the condition holds.
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Five-second limit. Past it, check throws IllegalStateException with the description, for
        // example "timed out: ui mode".
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            // The test thread is the main looper's thread and is blocked in runBlocking, so
            // viewModelScope coroutines only advance when the paused looper is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the IO-dispatched work time to progress between polls.
            Thread.sleep(10)
        }
    }

    @After
    fun restoreDefaults() = runBlocking {
        // The DataStore instance outlives a test in this JVM, so the stored values go back to their defaults.
        datastore.setSkipForwardBackward(SkipForwardBackward.FIVE_SECOND)
        datastore.setLanguage(Language.ENGLISH)
        datastore.setUiMode(ThemeSettings.DARK)
        // setFirstOption and setSecondOption both go back to true, which matches the
        // ScanOptionsState(true, true) that the scan test starts from.
        ScanOptionsEnvironment(io, datastore).run {
            setFirstOption(true)
            setSecondOption(true)
        }
    }

    @Test
    fun skipIntervalFromTheDialogIsStoredAndReadByScreenAndEngine() = runBlocking {
        val model = SettingViewModel(SettingState(), SettingEnvironmentImpl(io, datastore))
        model.viewModelScope.launch(model.environment.dispatcher) { model.loadSettings() }

        // SkipIntervalDialog's onChanged dispatches this action.
        model.dispatch(SetSkipForwardBackward(SkipForwardBackward.FIFTEEN_SECOND))
        // The dispatch finishes asynchronously in viewModelScope, so the test polls the state
        // first and reads the stored flow only once FIFTEEN_SECOND is shown.
        waitFor("settings state") { model.state.value.skipForwardBackward == SkipForwardBackward.FIFTEEN_SECOND }
        // The engine's PlayerStateSync reads the interval from this flow.
        assertEquals(SkipForwardBackward.FIFTEEN_SECOND, datastore.skipForwardBackwardFlow.first())
    }

    @Test
    fun scanOptionsAreStoredAndReadBackByScreenAndEngine() = runBlocking {
        // Both switches start on, the values restoreDefaults writes back, so turning each one off
        // is a visible change.
        val model = ScanOptionsViewModel(ScanOptionsState(true, true), ScanOptionsEnvironment(io, datastore))
        // Each stored flag has its own collecting coroutine. The waits below watch one state field
        // at a time, so both collectors are needed.
        model.viewModelScope.launch(model.environment.dispatcher) { model.collectScanFirst() }
        model.viewModelScope.launch(model.environment.dispatcher) { model.collectScanSecond() }

        model.dispatch(SetSkipTracksSmallerThan100KB(false))
        waitFor("100 KB switch off") { !model.state.value.isTracksSmallerThan100KBSkipped }
        // Turning off the 100 KB switch must leave the 60-second switch on.
        assertTrue(model.state.value.isTracksShorterThan60SecondsSkipped)
        model.dispatch(SetSkipTracksShorterThan60Seconds(false))
        waitFor("60 s switch off") { !model.state.value.isTracksShorterThan60SecondsSkipped }

        // The engine's SkipSettingsSync rescans with these flows.
        assertFalse(datastore.skipSmallTracksFlow.first())
        assertFalse(datastore.skipShortTracksFlow.first())
    }

    @Test
    fun themeAndLanguageChoicesAreStoredAndApplied() = runBlocking {
        // Theme: ThemeScreen dispatches SetUiMode; CyvoviaScreen reads uiMode of the same view model type.
        val uiMode = UiModeViewModel(UiModeState(), UiModeEnvironmentImpl(io, datastore))
        // No dispatcher is given, so this runs on the main looper and only moves forward inside
        // waitFor.
        uiMode.viewModelScope.launch { uiMode.observeUiMode() }
        uiMode.dispatch(UiModeAction.SetUiMode(ThemeSettings.DYNAMIC_LIGHT))
        waitFor("ui mode") { uiMode.uiMode.value.uiMode == ThemeSettings.DYNAMIC_LIGHT }
        assertEquals(ThemeSettings.DYNAMIC_LIGHT, datastore.uiModeFlow.first())

        // Language: the analytics calls of setLanguage need a FirebaseApp.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        }
        val localized = LocalizedViewModel(LocalizedState(), LocalizedEnvironmentImpl(io, context, datastore))
        localized.viewModelScope.launch { localized.loadLocalized() }
        var recreated = false
        // The callback sets recreated. The wait requires both that the callback ran and that the
        // state shows SPANISH.
        localized.dispatch(LocalizedAction.SetLanguage(Language.SPANISH) { recreated = true })
        waitFor("language saved") { recreated && localized.state.value.language == Language.SPANISH }
        assertEquals(Language.SPANISH, datastore.languageFlow.first())
        // The cached code is what the activity's wrapContext applies before DataStore can be read.
        val code = context.getSharedPreferences("language_cache", Context.MODE_PRIVATE).getString("language_code", null)
        assertEquals("es", code)
        // The `!!` cannot fail here, because the previous line asserted "es".
        val wrapped = LocaleContextHelper.wrapContext(context, Locale(code!!))
        // The wrapped context must report Spanish as its first configured locale.
        assertEquals("es", wrapped.resources.configuration.locales[0].language)
    }
}
