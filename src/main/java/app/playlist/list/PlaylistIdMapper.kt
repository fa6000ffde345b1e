/*
 * Function value that returns a playlist's id, which may be null.
 */
package app.playlist.list

import app.model.Playlist

class PlaylistIdMapper : Function1<Playlist, Int?> {

    override operator fun invoke(playlist: Playlist): Int? {
        return playlist.id
    }
}
