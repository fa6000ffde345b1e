/*
 * Supplies a ripple theme whose content colour and ripple alpha follow the user's light or dark
 * theme setting. The file suppresses deprecation errors so that the RippleTheme interface can
 * still be implemented.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.player

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.settings.SettingsStore
import settings.LocalThemeSettings

object ContentColors {
    val defaultColors: RippleTheme = object : RippleTheme {
        @Composable
        override fun defaultColor(): Color {
            // A light theme gives onBackground as the content colour, and a dark theme gives the
            // background colour itself.
            return if (SettingsStore.isLightTheme(LocalThemeSettings.current)) {
                MaterialTheme.colorScheme.onBackground
            } else {
                MaterialTheme.colorScheme.background
            }
        }

        @Composable
        override fun rippleAlpha(): RippleAlpha {
            val themeColor = MaterialTheme.colorScheme.background
            // The background colour is passed as the content colour, so the library picks its
            // alpha set from that colour together with the light-theme flag.
            return RippleTheme.defaultRippleAlpha(
                themeColor,
                SettingsStore.isLightTheme(LocalThemeSettings.current)
            )
        }
    }
}
