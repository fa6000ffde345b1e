package app.player

import androidx.compose.runtime.compositionLocalOf

/**
 * Device capabilities measured by CyvoviaScreen; without a provider, the medium-tier defaults.
 */
val LocalDevicePerformance = compositionLocalOf { DevicePerformanceInfo() }
