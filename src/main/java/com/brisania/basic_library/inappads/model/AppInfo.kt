/*
 * Holds one app entry parsed by Gson from JSON, with every field a nullable String.
 */
package com.brisania.basic_library.inappads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppInfo(
    @SerializedName("id") val app_id: String?,
    val active: String?,
    val app_category: String?,
    val app_icon_url: String?,
    val app_link: String?,
    val app_name: String?,
    val created: String?,
    val description: String?,
    val developer_name: String?,
    val downloads: String?,
    val package_name: String?,
    val ratings: String?,
    val version_code: String?
)
