/*
 * Publishes the one artist whose id matches a query, built from the songs the album repository
 * supplies. A coroutine started at construction on the IO dispatcher combines the query flow with
 * the song flow, so any change to either one rebuilds every album and artist. It then writes the
 * match, or Artist.UNKNOWN, into the artist state flow. setSearchQuery only writes the query flow,
 * so the published artist changes later, on that coroutine.
 */
package artist

import app.model.Album
import app.model.Artist
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.repository.AlbumRepository

class ArtistEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") ioDispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : ArtistEnvironment {
    override val dispatcher: CoroutineDispatcher = ioDispatcher
    private val mutableArtists = MutableStateFlow(Artist.UNKNOWN)
    override val artists = mutableArtists
    /**
     * Starts at Artist.UNKNOWN.id, so the first result is any artist with that id, or else
     * UNKNOWN.
     */
    private val mutableQuery = MutableStateFlow(Artist.UNKNOWN.id)
    private val query = mutableQuery

    init {
        CoroutineScope(ioDispatcher).launch {
            combine(
                query, repository.songs(),
            ) { query, songs ->
                Pair(query, songs)
            }.collect { (query, songs) ->
                val albums = songs.groupBy { it.albumId }.map { (albumId, songs) ->
                    Album(albumId, songs[0].album, songs[0].artist, songs[0].artistId, songs)
                }
                // Albums take their artist from their first song; this index lets each Artist
                // below receive just the albums keyed to its id, or an empty list.
                val albumsByArtistId = albums.groupBy { it.artistId }
                val artists = songs.groupBy { it.artistId }.map { (artistId, songs) ->
                    Artist(
                        artistId, songs[0].artist, songs,
                        albumsByArtistId[artistId].orEmpty()
                    )
                }
                // Example: with songs by "a1" and "a2", query "a1" publishes a1's Artist; query
                // "zz" publishes Artist.UNKNOWN.
                mutableArtists.value = artists.find { it.id == query } ?: Artist.UNKNOWN
            }
        }
    }

    override suspend fun setSearchQuery(query: String) {
        mutableQuery.value = query
    }
}
