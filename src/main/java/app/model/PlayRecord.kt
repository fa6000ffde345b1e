/*
 * Plain data class for one play of a song; id defaults to 0 and completed to false, so callers can
 * leave them out.
 */
package app.model

data class PlayRecord(val id: Long = 0,
                      val songId: Long,
                      val title: String,
                      val artist: String,
                      val album: String,
                      val albumPath: String,
                      val timestamp: Long,
                      val durationMs: Long,
                      val completed: Boolean = false
)
