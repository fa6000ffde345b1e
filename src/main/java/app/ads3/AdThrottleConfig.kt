package app.ads3

import L5.o_2
import logging.AppLogger

object AdThrottleConfig {

    // ===============================
    // CORE REMOTE CONFIG
    // ===============================

    fun getRemoteConfigValue(key: String): o_2? =
        try {
            val value = g5.f_2.c()
                .b(K5.r_2::class.java)
                .b()
                .h
                .c(key)

            // A value whose b is 0 is returned as null, so callers treat it as absent.
            if (value.b != 0) value else null

        } catch (e: Exception) {
            AppLogger.logger.setTag("AdThrottleConfig")
            AppLogger.logger.error(e, "Remote Config unavailable for '$key'")
            null
        }


    /**
     * A missing, zero or unparseable remote value uses lfallback. For example, a remote "0" with a
     * fallback of 1500 gives 1500 before the bounds are applied.
     */
    fun getLong(
        key: String,
        lfallback: Long,
        clampMin: Long,
        clampMax: Long
    ): Long {
        val remote = try {
            getRemoteConfigValue(key)?.let { value ->
                if (value.b == 0) {
                    0L
                } else {
                    // The text is trimmed, so " 2000 " parses as 2000. "2.5" fails and falls back.
                    val text = value.a().trim()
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
        return e8.f_2.q(if (remote != null && remote != 0L) remote else lfallback, clampMin, clampMax)
    }

    /**
     * Returns true when the key is absent, when b is 0, or on any error.
     */
    fun getBoolean(key: String): Boolean =
        try {
            getRemoteConfigValue(key)?.b() ?: true
        } catch (e: Exception) {
            AppLogger.logger.setTag("AdThrottleConfig")
            AppLogger.logger.error(e, "Bad boolean for '$key'")
            true
        }
}
