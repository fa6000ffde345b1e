package app.cyvovia.environment

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import logging.AppLogger

/**
 * Mirrors the player's play state into the environment and hands a finished track back to it.
 */
internal class PlayerListener(
    private val environment: CyvoviaEnvironment,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        environment.isPlaying.value = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) environment.onTrackEnded()
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logger.tag("ExoPlayer")
        AppLogger.logger.error(error, "Playback error")
        environment.isPlaying.value = false
    }
}
