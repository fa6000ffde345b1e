/*
 * Runs a deferred action chosen by an integer mode and casts its untyped target to what that mode
 * needs. Mode 0 skips to the next track. Any other mode claims a daily reward: it tracks a streak
 * in shared preferences, logs analytics, grants ad-free time and shows a toast.
 */
package app.ui.sheet

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.ads3.AdController
import app.ads3.AdTriggerManager
import app.analytics.AnalyticsHolder
import app.player.PlaybackController
import app.dailyreward.DailyReward
import com.brisania.musicplayer.R

class DeferredAction(
    private val mode: Int,
    private val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A null target makes this a no-op, while a non-null target of another type throws
                // a ClassCastException.
                val controller = target as PlaybackController?
                controller?.next()
            }
            else -> {
                val rewards = DailyReward.rewards
                // Unlike mode 0, a null target or one that is not a Context throws here.
                val context = target as Context
                val prefs = context.getSharedPreferences("daily_reward_prefs", Context.MODE_PRIVATE)
                val lastDay = prefs.getInt("last_claim_day", 0)
                val today = DailyReward.currentDay()
                var streak = prefs.getInt("consecutive_claims", 0)
                val adsWatched = prefs.getInt("total_ads_watched", 0)
                // Missing more than one day resets the streak
                if (lastDay != 0 && today - lastDay > 1) streak = 0
                // The streak indexes the reward table and is clamped to its last entry, so with
                // three rewards a streak of 5 still picks rewards[2].
                val reward = rewards[streak.coerceIn(0, rewards.size - 1)]
                // Storing today and streak + 1 means a claim on the next day picks the following
                // reward. The ads-watched total grows by one on every claim.
                prefs.edit()
                    .putInt("last_claim_day", today)
                    .putInt("consecutive_claims", streak + 1)
                    .putInt("total_ads_watched", adsWatched + 1)
                    .apply()
                val bundle = Bundle()
                bundle.putString("reward_type", "daily_reward")
                bundle.putInt("reward_amount", reward.amount)
                AnalyticsHolder.logEvent(bundle, "rewarded_ad_complete")
                AdTriggerManager.setAdFreeForMinutes(reward.adFreeMinutes)
                if (reward.grantsAdFree) {
                    AdController.AdType.entries.forEach { AdController.show(context, it) }
                }
                Toast.makeText(context, context.getString(R.string.reward_toast_claimed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
