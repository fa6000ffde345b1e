package ads.consent

import kotlin.jvm.internal.Ref
import w3.m_2

internal class AdMobRewardEarnedListener(
    private val rewardHolder: Ref.BooleanRef
) : m_2 {
    override fun e() {
        // Only ever set to true; the dismiss handler reads it as the result.
        rewardHolder.element = true
    }

}
