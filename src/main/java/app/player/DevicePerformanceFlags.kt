package app.player

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One process-wide flag. enabled() reads its current value without collecting the flow.
 */
object DevicePerformanceFlags {
    /** Whether the device-performance dialog is shown. */
    val showDialog = MutableStateFlow(false)

    /** True while the device-performance dialog is up. */
    fun enabled(): Boolean = showDialog.value
}
