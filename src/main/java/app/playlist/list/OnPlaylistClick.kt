/*
 * Binds one playlist to a click callback, passing its possibly null id.
 */
package app.playlist.list

import app.model.Playlist

class OnPlaylistClick(
    private val onPlaylistClick: (Int?) -> Unit,
    private val playlist: Playlist
) : () -> Unit {
    override fun invoke() {
        onPlaylistClick(playlist.id)
    }
}
