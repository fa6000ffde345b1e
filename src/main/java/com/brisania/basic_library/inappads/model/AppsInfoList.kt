/*
 * Gson target for a response whose "body" array fills apps, alongside itemCount.
 */
package com.brisania.basic_library.inappads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppsInfoList(
    @SerializedName("body") val apps: List<AppInfo>,
    val itemCount: Int
)
