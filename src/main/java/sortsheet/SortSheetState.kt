package sortsheet

import options.SortAlbumOption
import options.SortArtistOption
import options.SortPlaylistOption
import options.SortSongOption

/** The stored sort options; the defaults are what AppDatastore reads for an unset key. */
data class SortSheetState(
    val songOption: SortSongOption = SortSongOption.entries[1],
    val albumOption: SortAlbumOption = SortAlbumOption.entries[0],
    val artistOption: SortArtistOption = SortArtistOption.entries[0],
    val playlistOption: SortPlaylistOption = SortPlaylistOption.entries[0],
)
