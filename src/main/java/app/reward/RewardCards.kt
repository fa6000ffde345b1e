/*
 * Two home-list composables that read the ad-free flag from AdTriggerManager and today's claim
 * from DailyReward, and draw only in the states they cover. showRewardCard draws in one state: no
 * ad-free period, a registered view model, and no reward claimed today. Its button starts a
 * rewarded ad. showCooldownBanner covers the other states: an ad-free period with or without an
 * end time, or a reward already claimed. Both collect adFreeState as state, so both recompose when
 * it emits.
 */
package app.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads3.AdTriggerManager
import app.dailyreward.DailyReward
import app.ui.sheet.DeferredAction
import app.util.findActivity
import com.brisania.musicplayer.R

/** Home list card: today's daily reward, claimed by watching a rewarded ad. Hidden while ad-free or once claimed. */
@Composable
fun showRewardCard(modifier: Modifier) {
    val context = LocalContext.current
    val adFree by AdTriggerManager.adFreeState.collectAsState()
    val viewModel = AdTriggerManager.viewModel
    // Returning early draws nothing. After the null check, the local viewModel is smart-cast to
    // non-null, so the button lambda can pass it directly.
    if (adFree || viewModel == null || DailyReward.claimedToday(context)) return
    // The reward's adFreeMinutes fills the placeholder of the card's message.
    val reward = DailyReward.nextReward(context)
    Card(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.ic_reward), null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                Text(stringResource(R.string.reward_card_title), style = MaterialTheme.typography.titleMedium)
                Text(
                    stringResource(R.string.reward_card_message, reward.adFreeMinutes),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The Activity behind the composition context hosts the ad; DeferredAction gets kind 1
            // and the context as they stand.
            Button(onClick = {
                AdTriggerManager.showRewardedAd(context.findActivity(), viewModel, action = DeferredAction(1, context))
            }) {
                Text(stringResource(R.string.watch_ad))
            }
        }
    }
}

/** Home list banner: the time left of an ad-free period, or that today's reward was claimed. */
@Composable
fun showCooldownBanner(modifier: Modifier) {
    val context = LocalContext.current
    val adFree by AdTriggerManager.adFreeState.collectAsState()
    val text = when {
        // An end time of 0 while adFree is set means there is no recorded end, so the banner shows
        // the open-ended message instead of a countdown.
        adFree && AdTriggerManager.adFreeUntilMillis == 0L -> stringResource(R.string.ad_free_active)
        adFree -> {
            // The remainder is rounded up to whole minutes: 90,000 ms left gives 90000 / 60000 =
            // 1, plus 1, so 2. An end already passed gives 1 after the clamp: -120,000 ms gives -2
            // + 1 = -1, clamped to 1. The value is computed only at composition, and nothing here
            // recomposes the banner as time passes.
            val minutesLeft = ((AdTriggerManager.adFreeUntilMillis - System.currentTimeMillis()) / 60_000L + 1)
                .coerceAtLeast(1L).toInt()
            stringResource(R.string.reward_ad_free_left, minutesLeft)
        }
        // This branch is reached only when no ad-free period runs; otherwise the else branch
        // returns and draws nothing.
        DailyReward.claimedToday(context) -> stringResource(R.string.reward_next_tomorrow)
        else -> return
    }
    Text(
        text,
        modifier = modifier.fillMaxWidth(),
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary
    )
}
