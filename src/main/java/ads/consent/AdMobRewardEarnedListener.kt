/*
 * Sets the shared reward flag when AdMob reports a reward, so AdMobRewardedCallback can read it
 * once the ad is dismissed.
 */
package ads.consent

import kotlin.jvm.internal.Ref
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class AdMobRewardEarnedListener(
    private val rewardHolder: Ref.BooleanRef
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        rewardHolder.element = true
    }

}
