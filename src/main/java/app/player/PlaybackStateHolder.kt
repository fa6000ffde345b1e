package app.player

import androidx.compose.runtime.compositionLocalOf

object PlaybackStateHolder {
    /**
     * Without a provider, each read builds a new PlaybackStateFactory.
     */
    val playbackState = compositionLocalOf { PlaybackStateFactory() }
}
