package app.ui.sheet

import android.content.Context
import app.ads3.RewardedAds

/** The reward a rewarded ad carries (through ShowAdAction → RewardedAdCallback); kind 1 grants the callback's reward. */
class AdConfig(
    private val context: Context,
    private val kind: Int,
    private val callback: RewardedAds.Callback,
) : () -> Unit {
    override fun invoke() {
        // Any other kind does nothing, so no reward is granted.
        if (kind == 1) callback.onRewardEarned(context)
    }
}
