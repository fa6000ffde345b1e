/*
 * Applies a skip-interval action by writing its value to the view model's environment.
 */
package app.setting

import com.brisania.musicplayer.feature.setting.SettingViewModel

suspend fun SettingViewModel.dispatchAction(action: SetSkipForwardBackward) {
    this.environment.setSkipForwardBackward(action.skipForwardBackward)
}
