/*
 * Holds the current UI mode, which is ThemeSettings.LIGHT unless a value is given.
 */
package app.uimode

import app.theme.ThemeSettings

data class UiModeState(val uiMode: ThemeSettings = ThemeSettings.LIGHT)
