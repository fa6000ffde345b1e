package scanoptions

import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ScanOptionsSecondObserveJob(val viewModel: ScanOptionsViewModel) {

    suspend fun run() {
                val model = viewModel
                val flow = model.environment.getSecondOptionFlow()
                val observer = ScanOptionsSecondObserver(model)
                // Collecting never completes normally, so the job stays suspended.
                flow.collect(observer)
    }

    class ScanOptionsSecondObserver(val viewModel: ScanOptionsViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val booleanValue = value
            val model = viewModel
            val current = model.state.value
            // Only the 60-second flag changes, and the under-100KB flag keeps its current value.
            val next = current.copy(isTracksShorterThan60SecondsSkipped = booleanValue)
            model.mutableState.value = next
        }
    }
}
