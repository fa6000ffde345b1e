package com.brisania.basic_library.devicerepo.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceRepository
import app.di.IgnoreErrorHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import device.registerDeviceCoroutine
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the repository; registration runs in viewModelScope and holds no state.
 */
@HiltViewModel
class DeviceViewModel @Inject constructor(
    val repository: DeviceRepository
) : ViewModel(){

    /** Sends the device info with this FCM token; a failure goes to onFailure. */
    fun registerDeviceManually(deviceId: String, onFailure: IgnoreErrorHandler) {
        viewModelScope.launch { registerDeviceCoroutine(this@DeviceViewModel, deviceId, onFailure) }
    }

}
