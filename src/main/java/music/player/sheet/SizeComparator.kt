/*
 * Orders playlists by song count, largest first, by comparing rhs against lhs.
 */
package music.player.sheet

import app.model.Playlist

class SizeComparator : Comparator<Playlist> {
    override fun compare(lhs: Playlist, rhs: Playlist): Int {
        return rhs.songs.size.compareTo(lhs.songs.size)
    }
}
