package app.ads3

import android.app.Activity
import android.widget.Toast
import app.ui.sheet.AdConfig
import com.brisania.musicplayer.R
import logging.AppLogger

/**
 * Result of a rewarded ad shown for [config]: clears adShowing and resumes music either way; when
 * earned, grants the reward and then runs [action], otherwise tells the user no reward was given.
 */
class RewardedAdCallback(
    private val config: AdConfig,
    private val activity: Activity,
    private val action: Function0<*>,
) : (Boolean) -> Unit {
    override fun invoke(earned: Boolean) {
        // Runs on both outcomes, so an unearned ad never leaves adShowing set or the music paused.
        AdTriggerManager.adShowing = false
        AdTriggerManager.resumeMusicAfterAd()
        if (earned) {
            // The reward is granted before action runs, so action sees it applied.
            config.invoke()
            action.invoke()
        } else {
            AppLogger.logger.setTag("AdTriggerManager")
            AppLogger.logger.log("Rewarded: ad skipped or failed")
            Toast.makeText(activity, activity.getString(R.string.ad_not_available_toast), Toast.LENGTH_SHORT).show()
        }
    }
}
