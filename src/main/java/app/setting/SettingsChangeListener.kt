/*
 * Acts on a tapped settings preference according to its key. Most keys navigate to a fixed route,
 * speaker_mode turns speaker mode on or off, and forward_backward sets a Boolean state to true.
 * Unknown keys do nothing. Because the class is itself a (Preference) -> Unit, an instance can be
 * passed directly as a click callback.
 */
package app.setting

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.player.SpeakerModeManager
import app.ui.components.Preference
import app.ui.components.SwitchPreference
import app.ui.components.SwitchSettingItem

class SettingsChangeListener(
    private val navController: NavController,
    private val context: Context,
    private val mMutableFloatState: MutableState<Boolean>,
) : (Preference) -> Unit {

    override fun invoke(preference: Preference) {
        when (preference.key) {
            "scan_options" -> navController.navigate("scan-options")
            "folders" -> navController.navigate("folder-browser")
            "ui_mode" -> navController.navigate("theme")
            "premium" -> navController.navigate("premium")
            "lang" -> navController.navigate("language")
            "about" -> navController.navigate("about")
            "stats" -> navController.navigate("stats")
            "equalizer" -> navController.navigate("equalizer")
            "speaker_mode" -> {
                // A SwitchSettingItem supplies isChecked. Any other type is cast to
                // SwitchPreference and throws if the cast fails.
                val checked = if (preference is SwitchSettingItem) preference.isChecked else (preference as SwitchPreference).checked
                SpeakerModeManager.setEnabled(context, "settings", checked)
            }
            "forward_backward" -> mMutableFloatState.value = true
        }
    }
}
