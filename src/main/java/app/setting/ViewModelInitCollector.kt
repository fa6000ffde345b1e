/*
 * Keeps the settings state in step with the environment. collect suspends while the skip-interval
 * flow emits, and each emitted value replaces the whole state with a new SettingState holding that
 * value.
 */
package app.setting

import options.SkipForwardBackward
import com.brisania.musicplayer.feature.setting.SettingViewModel
import kotlinx.coroutines.flow.FlowCollector

object ViewModelInitCollector {
    suspend fun collect(
        viewModel: SettingViewModel
    ) {
        viewModel.environment.skipForwardBackward.collect(
            SkipForwardCollector(viewModel)
        )
    }

    private class SkipForwardCollector(
        private val viewModel: SettingViewModel
    ): FlowCollector<SkipForwardBackward> {
        override suspend fun emit(value: SkipForwardBackward) {
            viewModel.setState {
                SettingState(value)
            }
        }
    }
}
