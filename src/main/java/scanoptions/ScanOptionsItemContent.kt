package scanoptions

import androidx.compose.ui.Modifier
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import components.ScanOptionRow
import options.ScanOptionsToggle
import androidx.compose.runtime.State

fun ScanOptionsItemContent(
    scope: C.b_2,
    index: Int,
    composer: U.i_2,
    changed: Int,
    options: Array<ScanOptionsToggle>,
    viewModel: ScanOptionsViewModel,
    state: State<*>,
) {
    var dirty = changed
    // Change bits the caller left unknown are filled in here: the scope goes in mask 0xe and the
    // index in mask 0x70.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.G(scope)) 4 else 2) or changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.i(index)) 32 else 16)
    }
    if ((dirty and 0x2db) == 146 && composer.s()) {
        composer.w()
    } else {
        val option = options[index]
        composer.e(-422560991)
        // Ordinal 0 reads the under-100KB flag and ordinal 1 reads the 60-second flag, and any
        // other ordinal throws.
        val checked = when (option.ordinal) {
            0 -> (state.value as ScanOptionsState).isTracksSmallerThan100KBSkipped
            1 -> (state.value as ScanOptionsState).isTracksShorterThan60SecondsSkipped
            else -> throw M7.h_2()
        }
        val modifier = androidx.compose.foundation.layout.f_2.f(Modifier, 8)
        composer.e(1926040435)
        // The handler captures viewModel and option, so it is rebuilt whenever either one changes.
        val inputsChanged = composer.G(viewModel) or composer.G(option)
        var onCheckedChange: Any? = composer.g()
        if (inputsChanged || onCheckedChange == U.i_2.a_2.a) {
            onCheckedChange = fun(value: Boolean) {
                // The new value becomes an event, and the matching job runs on
                // repository.dispatcher(), so the setting is persisted off the caller's thread.
                val event: Any = when (option.ordinal) {
                    0 -> SetSkipTracksSmallerThan100KB(value)
                    1 -> SetSkipTracksShorterThan60Seconds(value)
                    else -> throw M7.h_2()
                }
                when (event) {
                    is SetSkipTracksSmallerThan100KB -> j8.e_2.b(G3.k0_2.d(viewModel), viewModel.environment.dispatcher(), null, SetSkipTracksSmallerThan100KBJob(viewModel, event, null), 2)
                    is SetSkipTracksShorterThan60Seconds -> j8.e_2.b(G3.k0_2.d(viewModel), viewModel.environment.dispatcher(), null, SetSkipTracksShorterThan60SecondsJob(viewModel, event, null), 2)
                    else -> throw M7.h_2()
                }
            }
            composer.A(onCheckedChange)
        }
        composer.E()
        ScanOptionRow(checked, option, modifier, onCheckedChange as (Boolean) -> Unit, composer, 384)
        composer.E()
    }
}
