/*
 * Declares what the sort sheet needs from its environment: a dispatcher for its work, one flow per
 * list kind that emits the stored sort option, and one suspend setter per kind that writes a new
 * option.
 */
package sortsheet

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import options.SortAlbumOption
import options.SortArtistOption
import options.SortPlaylistOption
import options.SortSongOption

/** Environment of the sort sheet: reads and writes the four stored sort options. */
interface SortSheetDeps {
    fun dispatcher(): CoroutineDispatcher

    fun sortSongFlow(): Flow<SortSongOption>
    fun sortAlbumFlow(): Flow<SortAlbumOption>
    fun sortArtistFlow(): Flow<SortArtistOption>
    fun sortPlaylistFlow(): Flow<SortPlaylistOption>

    suspend fun setSortSongOption(option: SortSongOption)
    suspend fun setSortAlbumOption(option: SortAlbumOption)
    suspend fun setSortArtistOption(option: SortArtistOption)
    suspend fun setSortPlaylistOption(option: SortPlaylistOption)
}
