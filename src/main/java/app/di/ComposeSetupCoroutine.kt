/*
 * Suspend function object that calls the activity's initAds, skipping it while adsViewModel
 * reports a reward as pending.
 */
package app.di

import com.brisania.musicplayer.runtime.MainActivity
import kotlinx.coroutines.CoroutineScope

class ComposeSetupCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.adsViewModel.rewardPending) {
            activity.initAds()
        }
    }
}
