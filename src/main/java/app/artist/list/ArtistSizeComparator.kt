/*
 * Orders artists by song count, largest first, by swapping the operands.
 */
package app.artist.list

import app.model.Artist

class ArtistSizeComparator : Comparator<Artist> {
    override fun compare(o1: Artist, o2: Artist): Int {
        return compareValues(o2.songs.size, o1.songs.size)
    }
}
