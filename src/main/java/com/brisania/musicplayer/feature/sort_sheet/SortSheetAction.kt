/*
 * Carries one chosen sort option, per list kind, from SortSheet to SortSheetViewModel.dispatch.
 * Each subtype wraps the enum value that the tapped row stands for.
 */
package com.brisania.musicplayer.feature.sort_sheet

import options.SortAlbumOption
import options.SortPlaylistOption
import options.SortSongOption
import options.SortArtistOption

sealed interface SortSheetAction {
    data class SetSortSongOption(val option: SortSongOption) : SortSheetAction
    data class SetSortAlbumOption(val option: SortAlbumOption) : SortSheetAction
    data class SetSortArtistOption(val option: SortArtistOption) : SortSheetAction
    data class SetSortPlaylistOption(val option: SortPlaylistOption) : SortSheetAction
}
