package app.util

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

/**
 * Provides centralized access to Android SDK version checks, including preview codenames.
 */
object SdkVersions {
    /**
     * Extension id queried together with the platform SDK levels when this object is loaded.
     */
    const val CURRENT_SDK_VERSION = 1000000

    /**
     * Checks `Build.VERSION.SDK_INT` and, on API 32, the `Build.VERSION.CODENAME` for Tiramisu.
     * @return true if at Android 13 or later.
     */
    fun isAtLeastTiramisu(): Boolean {
        // SDK_INT 33 is stable Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // SDK_INT alone settles it from API 33 on; the codename check below is not reached.
            return true
        }
        // Preview version check for development builds prior to SDK_INT incrementing
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                isCodenameNewer("Tiramisu", Build.VERSION.CODENAME)
    }

    /**
     * Checks `Build.VERSION.SDK_INT` and, on API 34, the `Build.VERSION.CODENAME` for VanillaIceCream.
     * @return true if at API 35 or later.
     */
    fun isAtLeastVanillaIceCream(): Boolean {
        // 35 is a literal rather than a VERSION_CODES constant; any level at or above it returns
        // true without looking at the codename.
        if (Build.VERSION.SDK_INT >= 35) {
            return true
        }
        // Preview version check for development builds prior to SDK_INT incrementing
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                isCodenameNewer("VanillaIceCream", Build.VERSION.CODENAME)
    }

    /**
     * Detects if the [releaseValue] codename is the same as or sorts after the [androidRelease] codename.
     */
    fun isCodenameNewer(androidRelease: String, releaseValue: String): Boolean {
        // "REL" marks a released build, so an API 34 release build returns false here, while a
        // preview with codename "VANILLAICECREAM" or any later-sorting name returns true.
        return if (releaseValue == "REL") {
            // A released build carries no preview codename.
            false
        } else {
            // Preview codenames are compared case-insensitively in alphabetical order.
            releaseValue.uppercase(Locale.ROOT) >= androidRelease.uppercase(Locale.ROOT)
        }
    }

    /**
     * registerExtensionVersion reads the extension version and discards the result, so a call only
     * queries and keeps nothing.
     */
    object SdkExtensionsHelper {
        fun registerExtensionVersion(extension: Int) {
            SdkExtensions.getExtensionVersion(extension)
        }
    }

    /**
     * Queries the SDK extension versions on devices that support SDK extensions.
     */
    init {
        // SdkExtensions exists from API 30 (R), so every query is guarded to avoid touching the
        // class on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { SdkExtensionsHelper.registerExtensionVersion(30) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { SdkExtensionsHelper.registerExtensionVersion(31) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { SdkExtensionsHelper.registerExtensionVersion(33) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // These queries run once, when SdkVersions is first accessed, before any of its
            // methods return.
            SdkExtensionsHelper.registerExtensionVersion(CURRENT_SDK_VERSION)
        }
    }
}
