/*
 * Logs one Firebase Analytics event each time an instance is built, named after the screen and
 * carrying the debug flag and the app's version code. The version code is looked up lazily in the
 * companion and kept there once a real value is found.
 */
package analytics

import android.app.Activity
import android.os.Build
import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

class AnalyticsLogger(
    activity: Activity?,
    screenName: String,
    isDebug: Boolean?,
) {

    val analytics: FirebaseAnalytics = Firebase.analytics

    init {

        val params = Bundle()
        // The debug flag goes under a key equal to the screen name, and a null isDebug throws
        // NullPointerException here before anything is logged.
        params.putBoolean(screenName, isDebug!!)
        params.putString(
            "version_code",
            getVersionCode(activity),
        )

        analytics.logEvent(screenName, params)
    }

    companion object {

        // Cached only once a real version code has been resolved.
        @JvmField
        var cachedVersionCode: String? = null

        private fun getVersionCode(activity: Activity?): String {
            cachedVersionCode?.let { return it }
            // With no activity, the default FirebaseApp's context is used instead, and runCatching
            // turns a failure such as an uninitialized Firebase into null.
            val context = activity ?: runCatching {
                val instance = FirebaseApp.getInstance()
                instance.applicationContext
            }.getOrNull()
            val versionCode = context?.let {
                runCatching {
                    val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                    // longVersionCode exists only from API 28; older releases have only the int
                    // versionCode.
                    if (Build.VERSION.SDK_INT >= 28) {
                        packageInfo.longVersionCode.toString()
                    } else {
                        packageInfo.versionCode.toString()
                    }
                }.getOrNull()
            } ?: "unknown"
            // "unknown" is never cached, so a later call that has a usable context can still find
            // the real code.
            if (versionCode != "unknown") {
                cachedVersionCode = versionCode
            }
            return versionCode
        }
    }
}
