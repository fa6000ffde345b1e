package app.ads3

import android.content.Context
import logging.AppLogger

/**
 * The ad types a daily reward with grantsAdFree covers. The ad-free period itself is
 * AdTriggerManager's (every type checks it); show records each covered type.
 */
object AdController {
    enum class AdType { INTERSTITIAL, APP_OPEN, NATIVE }

    /**
     * Only logs: it shows no ad and leaves the ad-free period untouched.
     */
    fun show(context: Context, type: AdType) {
        AppLogger.logger.setTag("AdController")
        AppLogger.logger.log("Ad-free reward covers ${type.name.lowercase()} ads")
    }
}
