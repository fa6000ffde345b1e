package app.playlist.list

import app.model.Playlist

/**
 * Maps a grid index to the content type of the playlist at that position.
 */
class PlaceholderLookup(
    private val nullItemProvider: NullItemProvider,
    private val list: List<Playlist>,
) : (Int) -> Any? {
    /**
     * Always null here, but an out-of-range index still throws from list[index].
     */
    override operator fun invoke(index: Int): Any? {
        return nullItemProvider(list[index])
    }
}
