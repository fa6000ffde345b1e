/*
 * Holds a server reply with its response text, status code and message; each may be null.
 */
package com.brisania.basic_library.devicerepo.data

import androidx.annotation.Keep

@Keep
data class DeviceResponse(
    val response: String?,
    val status: Int?,
    val message: String?
)
