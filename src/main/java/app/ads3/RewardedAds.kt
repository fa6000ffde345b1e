package app.ads3

import android.content.Context

/**
 * Holds only the Callback contract; no ad is shown from here.
 */
object RewardedAds {
    /** What a rewarded ad grants once it is earned. */
    interface Callback {
        fun onRewardEarned(context: Context)
    }
}
