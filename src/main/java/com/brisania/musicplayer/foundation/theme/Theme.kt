/*
 * Chooses a Material 3 colour scheme from the dark flag and the dynamic-colour switch, copies four
 * of its roles into a ThemeColors value provided under ThemeColorsKey, and wraps the content in
 * MaterialTheme with the same scheme, so both theme sources agree.
 */
package com.brisania.musicplayer.foundation.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import theme.ThemeColors
import theme.ThemeColorsKey

private val DarkColorScheme = darkColorScheme()

private val LightColorScheme = lightColorScheme()

@Composable
fun MusicplayerTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // Dynamic colour needs Android 12; older versions fall back to the fixed schemes.
    val colorScheme = when {
        // With dynamicColor on but below API 31, this branch is skipped and the fixed dark or
        // light scheme is used instead.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    // surface and sheetBackground both take colorScheme.surface, and dragHandle uses onSurface so
    // it contrasts with the sheet.
    val themeColors = ThemeColors(
        bgPrimary = colorScheme.background,
        surface = colorScheme.surface,
        sheetBackground = colorScheme.surface,
        dragHandle = colorScheme.onSurface
    )
    CompositionLocalProvider(ThemeColorsKey provides themeColors) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
