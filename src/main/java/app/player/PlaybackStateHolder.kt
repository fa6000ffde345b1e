package app.player

import androidx.compose.runtime.compositionLocalOf

/**
 * The activity's playback controller, provided by CyvoviaScreen; null without a provider.
 */
val LocalPlaybackState = compositionLocalOf<PlaybackController?> { null }
