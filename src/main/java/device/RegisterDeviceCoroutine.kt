/*
 * Sends device info for the given id through the view model's repository. A failure is passed to
 * the handler and then logged; a success is only logged.
 */
package device

import android.util.Log
import app.di.IgnoreErrorHandler
import com.brisania.basic_library.devicerepo.presentation.DeviceViewModel

suspend fun registerDeviceCoroutine(viewModel: DeviceViewModel, deviceId: String, onFailure: IgnoreErrorHandler) {
    val result = viewModel.repository.sendDeviceInfo(deviceId)
    result.onSuccess {
        Log.d("DeviceViewModel", "Device info sent successfully: $it")
    }.onFailure {
        onFailure.invoke(it)
        Log.d("DeviceViewModel", "Failed to send device info: $it")
    }
}
