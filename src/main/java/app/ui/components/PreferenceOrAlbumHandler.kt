/*
 * Acts as a one-argument callback whose constructor arguments change role with type. For type 0,
 * callback is a preference listener and context is the preference being edited. For any other
 * type, callback is an Android Context and context is a NavController. Album taps go through
 * AdTriggerManager instead of navigating directly.
 */
package app.ui.components

import app.util.findActivity

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.navigation.NavController

import app.ads3.AdTriggerManager
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.runtime.MainActivity

// Type 0 passes a copy of the preference with the new value to the callback;
// any other type opens the tapped album after the ad step
class PreferenceOrAlbumHandler(
    private val callback: Any,
    private val type: Int,
    private val context: Any
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = callback as ((Preference) -> Unit)
                // Only BasicPreference and SwitchPreference get the new value; a switch needs a
                // Boolean or the cast throws, and other preference kinds pass through unchanged.
                val newPref = when (val pref = context as Preference) {
                    is BasicPreference -> pref.copy(value = value)
                    is SwitchPreference -> pref.copy(checked = value as Boolean)
                    else -> pref
                }
                cb(newPref)
            }
            else -> {
                // Album handler
                val ctx = callback as Context
                val albumId = value as String
                Log.d("ALBUM_NAV", "Album tapped: $albumId")
                val activity: Activity = ctx.findActivity()
                val adsVm: AdsViewModel = MainActivity.instance.adsViewModel
                AdTriggerManager.onNavigation(ClickAction(context as NavController, 4, albumId), activity, adsVm)
            }
        }
    }
}
