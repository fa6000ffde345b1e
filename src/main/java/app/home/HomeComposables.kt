/*
 * Holds fixed item bodies for a lazy list, stored as lambda values so every build of the list
 * passes the same instances to its item calls.
 */
package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reward.showCooldownBanner
import app.reward.showRewardCard
import app.ui.components.SizeConstants

object HomeComposables {

    val rewardStatusItemContent: @Composable LazyItemScope.() -> Unit = {
        showCooldownBanner(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }

    val quickRewardItemContent: @Composable LazyItemScope.() -> Unit = {
        showRewardCard(Modifier.padding(vertical = 4.dp))
    }

    /**
     * Adds empty space at the end of the list, as tall as SizeConstants.DefaultIconSize.
     */
    val bottomPaddingItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(SizeConstants.DefaultIconSize))
    }
}
