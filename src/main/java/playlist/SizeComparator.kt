/*
 * Orders playlists by song count with the largest first, by swapping the operands of compareTo.
 */
package playlist

import app.model.Playlist

class SizeComparator : Comparator<Playlist> {
    override fun compare(
        playlist1: Playlist,
        playlist2: Playlist,
    ): Int {
        // Larger playlists first.
        return playlist2.songs.size.compareTo(playlist1.songs.size)
    }
}
