/*
 * Orders playlists by name with CollatorProvider's collator, and a null collator throws
 * NullPointerException.
 */
package playlist

import app.model.Playlist
import collation.CollatorProvider

class NameComparator : Comparator<Playlist> {
    override fun compare(
        playlist1: Playlist,
        playlist2: Playlist,
    ): Int {
        return CollatorProvider.collator.get()!!.compare(playlist1.name, playlist2.name)
    }
}
