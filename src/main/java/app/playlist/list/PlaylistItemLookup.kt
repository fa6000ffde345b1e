package app.playlist.list

import app.model.Playlist

/**
 * Maps a grid index to the key of the playlist at that position.
 */
class PlaylistItemLookup(
    private val mapper: PlaylistIdMapper,
    private val list: List<Playlist>,
) : (Int) -> Int? {
    /**
     * Throws IndexOutOfBoundsException when index is outside list, so the grid's item count must
     * be list.size.
     */
    override operator fun invoke(index: Int): Int? = mapper(list[index])
}
