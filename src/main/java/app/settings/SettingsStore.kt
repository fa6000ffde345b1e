package app.settings

import app.theme.ThemeSettings

/** Theme questions the UI asks of the stored UI mode. */
object SettingsStore {
    /**
     * Both fixed and dynamic light count as light, and any other mode as dark.
     */
    fun isLightTheme(settings: ThemeSettings): Boolean =
        settings == ThemeSettings.LIGHT || settings == ThemeSettings.DYNAMIC_LIGHT
}
