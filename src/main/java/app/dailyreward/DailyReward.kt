package app.dailyreward

import android.content.Context
import java.time.LocalDate

/**
 * The daily reward streak: each consecutive day's claim (after a rewarded ad) gives the next
 * entry's ad-free minutes; a missed day starts again at the first. DeferredAction records claims.
 */
object DailyReward {

    class Reward(val amount: Int, val adFreeMinutes: Int, val grantsAdFree: Boolean)

    /**
     * Indexed by consecutive claims: streak 0 gives 15 minutes, and 6 or more give 60 with
     * ad-free.
     */
    val rewards: List<Reward> = listOf(
        Reward(1, 15, false),
        Reward(2, 20, false),
        Reward(3, 30, false),
        Reward(4, 30, false),
        Reward(5, 45, false),
        Reward(6, 45, false),
        Reward(7, 60, true),
    )

    /** Today as a day number (local epoch day), so consecutive days differ by one. */
    fun currentDay(): Int = LocalDate.now().toEpochDay().toInt()

    fun claimedToday(context: Context): Boolean =
        prefs(context).getInt("last_claim_day", 0) == currentDay()

    /** The reward the next claim gives, by the same streak rule DeferredAction applies. */
    fun nextReward(context: Context): Reward {
        val prefs = prefs(context)
        val lastDay = prefs.getInt("last_claim_day", 0)
        var streak = prefs.getInt("consecutive_claims", 0)
        /**
         * More than one day since the last claim restarts the streak: claimed day 100, today 102
         * gives the first entry.
         */
        if (lastDay != 0 && currentDay() - lastDay > 1) streak = 0
        return rewards[streak.coerceIn(0, rewards.size - 1)]
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences("daily_reward_prefs", Context.MODE_PRIVATE)
}
