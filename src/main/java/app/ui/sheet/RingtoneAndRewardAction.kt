/*
 * Runs one of two actions behind a single no-argument callback, picked by the public constructor
 * that built it: setting a menu's song as the default ringtone, or requesting a rewarded ad. The
 * mode number and the untyped target are always set together, and the casts in invoke rely on that
 * pairing. The ringtone path needs the write-settings permission first. The ad path checks remote
 * flags and, when both allow it, stores a pending request in AdTriggerManager instead of showing
 * the ad here.
 */
package app.ui.sheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.adcallbacks.PendingAdAction
import app.ads3.AdThrottleConfig
import app.ads3.AdTriggerManager
import app.ads3.NoOpAction
import app.ads3.RewardedAds
import app.ads3.ShowAdAction
import app.menu.SongMenuState
import app.player.MediaUris
import app.util.findActivity
import com.brisania.musicplayer.runtime.MainActivity
import timber.log.Timber
import com.brisania.musicplayer.R

/**
 * Mode 0 pairs with a SongMenuState and mode 1 with a RewardedAds.Callback; invoke treats any
 * non-zero mode as the ad path.
 */
class RingtoneAndRewardAction private constructor(
    private val mode: Int,
    private val target: Any,
    val context: Context,
) : () -> Unit {

    // Sets the song of the menu as the default ringtone
    constructor(songMenu: SongMenuState, context: Context) : this(0, songMenu, context)

    // Shows a rewarded ad
    constructor(context: Context, rewardCallback: RewardedAds.Callback) : this(1, rewardCallback, context)

    override fun invoke() {
        val context1 = context

        when (mode) {
            0 -> {
                val song = (target as SongMenuState).song
                val songPath = song.path
                val title = song.title
                // Without the permission the user is sent to this app's system settings page and
                // no ringtone is set on this call, so the action must run again after they grant
                // it.
                if (!Settings.System.canWrite(context1)) {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.data = Uri.parse("package:" + context1.packageName)
                    context1.startActivity(intent)
                    Toast.makeText(context1, "Please allow modify system settings", Toast.LENGTH_LONG).show()
                } else {
                    try {
                        val fileUri = Uri.parse(songPath)
                        // A media store content URI is used when one is found for the path;
                        // otherwise the parsed raw path is used.
                        val contentUri = MediaUris.findAudioUriByPath(context1, songPath)
                        RingtoneManager.setActualDefaultRingtoneUri(
                            context1,
                            RingtoneManager.TYPE_RINGTONE,
                            contentUri ?: fileUri
                        )
                        Toast.makeText(context1, "\"" + title + "\" set as ringtone", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(context1, "Failed to set ringtone", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                // The activity found from the context builds the ad action and shows the toast,
                // while MainActivity.instance must already be set to supply the ads view model.
                val activityRef: Activity = context1.findActivity()
                val count = AdTriggerManager.adsShownCount

                val activityRef1 = MainActivity.instance
                val adViewModel1 = MainActivity.instance.adsViewModel

                val ads = AdConfig(context1, 1, target as RewardedAds.Callback)

                val nextAction = NoOpAction()

                /* -------- REWARDED -------- */
                if (AdThrottleConfig.getBoolean("ads_enabled") &&
                    AdThrottleConfig.getBoolean("ad_rewarded_enabled")
                ) {
                    // The request and its pending listener are stored before interstitialState is
                    // set to true, so both are already in place when the state changes.
                    AdTriggerManager.pendingAdRequest = ShowAdAction(
                        ads,
                        nextAction,
                        activityRef,
                        adViewModel1
                    )
                    AdTriggerManager.pendingListener = PendingAdAction(1, nextAction)
                    AdTriggerManager.interstitialState.value = true
                } else {
                    // Timber.tag applies only to the next log call, so it must stay directly
                    // before Timber.d.
                    Timber.tag("AdTriggerManager")
                    Timber.d("Rewarded: disabled by Remote Config")
                    Toast.makeText(
                        activityRef,
                        activityRef.getString(R.string.ad_not_available_toast),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
