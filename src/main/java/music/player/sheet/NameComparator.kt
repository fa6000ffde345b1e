/*
 * Orders playlists by name with the collator from CollatorProvider, fetched on every comparison.
 */
package music.player.sheet

import app.model.Playlist
import collation.CollatorProvider

class NameComparator : Comparator<Playlist> {
    override fun compare(lhs: Playlist, rhs: Playlist): Int {
        val collator = CollatorProvider.collator.get()!!
        return collator.compare(lhs.name, rhs.name)
    }
}
