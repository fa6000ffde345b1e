/*
 * Carries the same app fields as AppInfo, adding a nullable Int id and the icon as raw bytes
 * rather than a Bitmap.
 */
package com.brisania.basic_library.inappads.model

import androidx.annotation.Keep

/**
 * Every property is nullable, so any field may be absent.
 */
@Keep
data class AppInfoDb(
    val id: Int?,
    val app_id: String?,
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
    val version_code: String?,
    val icon: ByteArray?
)
