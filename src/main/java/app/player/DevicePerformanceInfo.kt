/*
 * Describes a device's performance tier and the visual features and image sizes allowed for it.
 */
package app.player

data class DevicePerformanceInfo(

    val tier: DeviceTier = DeviceTier.MEDIUM,

    val isLowRam: Boolean = false,

    val totalRamMb: Long = 0,

    val enableAnimations: Boolean = true,

    val enableLottie: Boolean = true,

    val imageMaxSize: Int = 300,

    val albumArtCacheSize: Int = 20
)
