package app.cyvovia.environment

import androidx.media3.common.C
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
        // Only STATE_ENDED is forwarded; buffering and idle states change nothing here.
        if (playbackState == Player.STATE_ENDED) environment.onTrackEnded()
    }

    // Media3 may assign the audio session only once audio output starts; the effects follow it.
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // Effects attach only to a real session id; UNSET is skipped.
        if (audioSessionId == C.AUDIO_SESSION_ID_UNSET) return
        environment.audioEffects.init(audioSessionId)
        environment.restoreEqualizer()
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logger.tag("ExoPlayer")
        AppLogger.logger.error(error, "Playback error")
        // The error also marks playback as stopped.
        environment.isPlaying.value = false
    }
}
