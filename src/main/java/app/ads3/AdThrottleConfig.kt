package app.ads3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import logging.AppLogger

object AdThrottleConfig {

    // ===============================
    // CORE REMOTE CONFIG
    // ===============================

    fun getRemoteConfigValue(key: String): FirebaseRemoteConfigValue? =
        try {
            val value = FirebaseRemoteConfig.getInstance()
                .getValue(key)

            // A value whose source is 0 (static) is returned as null, so callers treat it as absent.
            if (value.source != 0) value else null

        } catch (e: Exception) {
            AppLogger.logger.setTag("AdThrottleConfig")
            AppLogger.logger.error(e, "Remote Config unavailable for '$key'")
            null
        }


    /**
     * A missing, zero or unparseable remote value uses lfallback. For example, a remote "0" with a
     * fallback of 1500 gives 1500 before the bounds are applied.
     */
    @JvmStatic
    fun getLong(
        key: String,
        lfallback: Long,
        clampMin: Long,
        clampMax: Long
    ): Long {
        val remote = try {
            getRemoteConfigValue(key)?.let { value ->
                if (value.source == 0) {
                    0L
                } else {
                    // The text is trimmed, so " 2000 " parses as 2000. "2.5" fails and falls back.
                    val text = value.asString().trim()
                    try {
                        text.toLong()
                    } catch (e: NumberFormatException) {
                        throw IllegalArgumentException("[Value: $text] cannot be converted to a long.", e)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.logger.setTag("AdThrottleConfig")
            AppLogger.logger.error(e, "Bad long for '$key'")
            null
        }

        // A missing or zero remote value falls back to the default
        return (if (remote != null && remote != 0L) remote else lfallback).coerceIn(clampMin, clampMax)
    }

    /**
     * Returns true when the key is absent, when its source is 0, or on any error.
     */
    @JvmStatic
    fun getBoolean(key: String): Boolean =
        try {
            getRemoteConfigValue(key)?.asBoolean() ?: true
        } catch (e: Exception) {
            AppLogger.logger.setTag("AdThrottleConfig")
            AppLogger.logger.error(e, "Bad boolean for '$key'")
            true
        }
}
