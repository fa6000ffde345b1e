/*
 * Pairs an app's parsed details with its icon; neither part may be null.
 */
package com.brisania.basic_library.inappads.model

import androidx.annotation.Keep

@Keep
data class Apps(
    val app_info: AppInfo,
    val apps_icon: AppsIcons
)
