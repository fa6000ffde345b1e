package scanoptions

import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ScanOptionsObserveJob(val viewModel: ScanOptionsViewModel) {

    suspend fun run() {
                val model = viewModel
                val flow = model.environment.getFirstOptionFlow()
                val observer = ScanOptionsObserver(model)
                // Collecting never completes normally, so the job stays suspended.
                flow.collect(observer)
    }

    class ScanOptionsObserver(val viewModel: ScanOptionsViewModel) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val booleanValue = value
            val model = viewModel
            val current = model.state.value
            // Only the under-100KB flag changes, and the 60-second flag keeps its current value.
            val next = current.copy(isTracksSmallerThan100KBSkipped = booleanValue)
            model.mutableState.value = next
        }
    }
}
