package app.artist.list

import app.model.MediaItem
import sort.SortOption

// Pairs the latest song list with the latest sort option
class ArtistListCombiner : suspend (List<MediaItem>, SortOption) -> Pair<List<MediaItem>, SortOption> {

    /**
     * Called with the latest value of each flow whenever either one emits.
     */
    override suspend fun invoke(
        artists: List<MediaItem>,
        filter: SortOption
    ): Pair<List<MediaItem>, SortOption> {
        return Pair(artists, filter)
    }
}
