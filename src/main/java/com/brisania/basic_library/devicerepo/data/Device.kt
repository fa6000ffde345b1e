/*
 * Holds one device's app, package, version, messaging token, id, OS version and brand; every field
 * may be null.
 */
package com.brisania.basic_library.devicerepo.data

import androidx.annotation.Keep

@Keep
data class Device(
    val appname:String?,
    val pkgname: String?,
    val appver: String?,
    val fcmtoken: String?,
    val androidid: String?,
    val androidver: String?,
    val brand: String?
)
