/*
 * Sealed action type whose SetUiMode case carries the theme setting to save.
 */
package app.uimode

import app.theme.ThemeSettings

// Action classes
sealed class UiModeAction {
    data class SetUiMode(val uiMode: ThemeSettings) : UiModeAction()
}
