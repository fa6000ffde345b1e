/*
 * Turns each combined update of songs and sort option into a sorted artist list and writes it into
 * the environment's state flow. Songs are grouped once by artistId and once by albumId. Albums are
 * built first and then bucketed by their artistId, so each Artist receives its own songs plus the
 * albums whose first song names it. The option's ordinal picks name order or song-count order
 * before the result replaces the flow's value.
 */
package app.artist.list

import kotlinx.coroutines.flow.FlowCollector
import app.model.Album
import app.model.Artist
import app.model.MediaItem
import options.SortArtistOption

class ArtistListCollector(private val environment: ArtistListEnvironmentImpl) :
    FlowCollector<Pair<List<MediaItem>, SortArtistOption>> {

    override suspend fun emit(pair: Pair<List<MediaItem>, SortArtistOption>) {
        val artists = pair.first
        val filter = pair.second

        val artistPairs = mutableListOf<Artist>()
        val albums = mutableListOf<Album>()

        // Group songs by artist
        val songsByArtistName = artists.groupBy { it.artistId }

        // Group songs by album
        val songsByAlbum = artists.groupBy { it.albumId }

        // Create all albums first with their songs
        for ((albumName, songs) in songsByAlbum) {
            // groupBy never yields an empty group, so index 0 always exists; the album's title and
            // artist come from its first song.
            val firstSong = songs[0]
            albums.add(
                Album(
                    albumName,
                    firstSong.album,
                    firstSong.artist,
                    firstSong.artistId,
                    songs
                )
            )
        }

        // Group albums by artist
        val albumsByArtistName = mutableMapOf<String, MutableList<Album>>()
        for (album in albums) {
            // An album is filed under the artistId of its first song, so an album whose songs span
            // two artists appears only under that one artist.
            albumsByArtistName.getOrPut(album.artistId) { mutableListOf() }.add(album)
        }

        // Create artists with all their songs and albums
        for ((artistName, songs) in songsByArtistName) {
            val firstSong = songs[0]
            artistPairs.add(
                Artist(
                    artistName,
                    firstSong.artist,
                    songs,
                    albumsByArtistName[artistName] ?: emptyList()
                )
            )
        }

        // Sort artists based on filter
        val sortedArtists = when (filter.ordinal) {
            // Ordinal 0 sorts by name and 1 by song count, largest first; any other ordinal throws
            // instead of emitting.
            0 -> artistPairs.sortedWith(ArtistNameComparator())
            1 -> artistPairs.sortedWith(ArtistSizeComparator())
            else -> throw NoWhenBranchMatchedException()
        }

        // Emit sorted artists directly to state
        environment.mutableArtists.value = sortedArtists
    }
}
