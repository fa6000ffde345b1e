/*
 * Returns a Context set to the requested locale, also changing the process default locale and, on
 * API 24 and above, the default LocaleList.
 */
package app.localized

import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object LocaleContextHelper {
    fun wrapContext(base: Context, locale: Locale): Context {
        val currentLocale = ConfigurationCompat.getLocales(
            base.resources.configuration
        ).get(0)
        // When the first configured locale already equals the requested one, base is returned and
        // no defaults or resources change.
        return if (locale == currentLocale) base
        else try {
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleList.setDefault(LocaleList(locale))
            }
            val res = base.resources
            val config = res.configuration
            config.setLocale(locale)
            res.updateConfiguration(config, res.displayMetrics)
            base.createConfigurationContext(config)
        } catch (e: Exception) {
            // Defaults set before the failure stay changed.
            base
        }
    }
}
