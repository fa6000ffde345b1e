/*
 * Plays the given song through the environment's play call when invoked.
 */
package app.cyvovia.environment

import app.model.MediaItem

internal class PreviousSongSuspend(
    private val environment: CyvoviaEnvironment,
    private val song: MediaItem,
) {
    suspend operator fun invoke() {
        environment.play(song)
    }
}
