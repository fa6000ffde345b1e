/*
 * Wraps one non-null Android Bitmap used as an app's icon.
 */
package com.brisania.basic_library.inappads.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class AppsIcons(
    val icon: Bitmap
)
