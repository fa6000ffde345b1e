package app.artist.list

import app.model.MediaItem
import options.SortArtistOption

// Pairs the latest song list with the latest sort option
class ArtistListCombiner : suspend (List<MediaItem>, SortArtistOption) -> Pair<List<MediaItem>, SortArtistOption> {

    /**
     * Called with the latest value of each flow whenever either one emits.
     */
    override suspend fun invoke(
        artists: List<MediaItem>,
        filter: SortArtistOption
    ): Pair<List<MediaItem>, SortArtistOption> {
        return Pair(artists, filter)
    }
}
