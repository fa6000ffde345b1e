/*
 * Orders artists alphabetically by name through compareValues, which puts null first.
 */
package app.artist.list

import app.model.Artist

class ArtistNameComparator : Comparator<Artist> {
    override fun compare(o1: Artist, o2: Artist): Int {
        return compareValues(o1.name, o2.name)
    }
}
