/*
 * A function object that returns null for every playlist given.
 */
package app.playlist.list

import app.model.Playlist

object NullItemProvider : (Playlist) -> Any? {

    override operator fun invoke(playlist: Playlist): Any? = null
}
