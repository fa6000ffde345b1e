/*
 * Stores a playback position for one song in the private song_positions preferences under
 * position_<audioId>, for example position_42, and logs failures instead of throwing them.
 */
package app.cyvovia.environment

import android.content.Context
import androidx.core.content.edit
import logging.AppLogger
import app.model.MediaItem

internal class SavePositionSuspend(
    private val environment: CyvoviaEnvironment,
    private val song: MediaItem,
    private val position: Long,
) {
    operator fun invoke() {
        try {
            environment.context.getSharedPreferences("song_positions", Context.MODE_PRIVATE).edit {
                putLong("position_${song.audioId}", position)
            }
        } catch (e: Exception) {
            AppLogger.logger.tag("ExoPlayer")
            AppLogger.logger.error(e, "Error saving position")
        }
    }
}
