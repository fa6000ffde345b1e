package scanoptions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import components.ScanOptionRow
import options.ScanOptionsToggle

@Composable
fun ScanOptionsItemContent(
    index: Int,
    options: Array<ScanOptionsToggle>,
    viewModel: ScanOptionsViewModel,
    state: State<ScanOptionsState>,
) {
        val option = options[index]
        // Ordinal 0 reads the under-100KB flag and ordinal 1 reads the 60-second flag, and any
        // other ordinal throws.
        val checked = when (option.ordinal) {
            0 -> state.value.isTracksSmallerThan100KBSkipped
            1 -> state.value.isTracksShorterThan60SecondsSkipped
            else -> throw NoWhenBranchMatchedException()
        }
        val modifier = Modifier.padding(8.dp)
        // The handler captures viewModel and option, so it is rebuilt whenever either one changes.
        val onCheckedChange = remember(viewModel, option) {
            { value: Boolean ->
                // The new value becomes an event, and the matching job runs on
                // repository.dispatcher(), so the setting is persisted off the caller's thread.
                val event: Any = when (option.ordinal) {
                    0 -> SetSkipTracksSmallerThan100KB(value)
                    1 -> SetSkipTracksShorterThan60Seconds(value)
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.dispatch(event)
            }
        }
        ScanOptionRow(checked, option, modifier, onCheckedChange)
}
