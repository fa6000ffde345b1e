package com.brisania.basic_library.devicerepo.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.DeviceRepository

/**
 * Hilt supplies the repository; the class holds no state or logic beyond that reference.
 */
@HiltViewModel
class DeviceViewModel @Inject constructor(
    val repository: DeviceRepository
) : ViewModel(){


}
