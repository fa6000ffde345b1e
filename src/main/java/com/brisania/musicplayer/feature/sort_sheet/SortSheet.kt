/*
 * Draws the sort choices for one kind of list (songs, albums, artists or playlists), picked by
 * sortType, and marks the option that is currently stored. The stored options reach the screen
 * from SortSheetViewModel's state flow. A tap goes the other way: it sends a SortSheetAction
 * through dispatch and then pops the back stack to close the screen.
 */
package com.brisania.musicplayer.feature.sort_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brisania.musicplayer.R
import app.ui.components.TextSwitchRow
import options.SortAlbumOption
import options.SortPlaylistOption
import options.SortSongOption
import options.SortArtistOption
import options.SortType

@Composable
fun SortSheet(
    sortType: SortType,
    navController: NavController,
) {
    // hiltViewModel resolves the view model for the current view model store owner, so
    // recompositions reuse the same instance and its state.
    val viewModel = hiltViewModel<SortSheetViewModel>()

    // Recomposes whenever the view model's collectors copy a newly stored option into state, so
    // the checked row follows the saved choice.
    val state by viewModel.state.collectAsState()

    // Holds the latest sortType passed on each recomposition, so the branch below always matches
    // the caller's current list kind.
    val currentSortType by rememberUpdatedState(sortType)

    Column(
        modifier = Modifier
            .padding(bottom = 24.dp)
    ) {
        Text(
            text = stringResource(R.string.sort),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp),
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            )
        )

        // Only the rows for the one kind in currentSortType are drawn; for example, SortType.ALBUM
        // gives two rows, Name and Artist.
        when (currentSortType) {
            SortType.SONG ->
                for (option in SortSongOption.entries) {
                    // One row per enum entry, in declaration order. Because the label when is an
                    // expression over the enum, a new entry must get a label here or the code will
                    // not compile.
                    TextSwitchRow(
                        text = when (option) {
                            SortSongOption.TITLE -> stringResource(R.string.sort_title)
                            SortSongOption.DATE_ADDED -> stringResource(R.string.date_added)
                            SortSongOption.ARTIST -> stringResource(R.string.artist)
                        },
                        checked = state.songOption == option,
                        onClick = {
                            viewModel.dispatch(SortSheetAction.SetSortSongOption(option))
                            navController.popBackStack()
                        },
                    )
                }

            // Albums sort by name or by artist.
            SortType.ALBUM ->
                for (option in SortAlbumOption.entries) {
                    // A row is checked when its option equals albumOption in state, so at most one
                    // album row is checked.
                    TextSwitchRow(
                        text = when (option) {
                            SortAlbumOption.Name -> stringResource(R.string.name)
                            SortAlbumOption.Artist -> stringResource(R.string.artist)
                        },
                        checked = state.albumOption == option,
                        onClick = {
                            viewModel.dispatch(SortSheetAction.SetSortAlbumOption(option))
                            navController.popBackStack()
                        },
                    )
                }

            SortType.ARTIST ->
                for (option in SortArtistOption.entries) {
                    TextSwitchRow(
                        text = when (option) {
                            // The Name option is labelled with the artist string, not the name
                            // string used for albums.
                            SortArtistOption.Name -> stringResource(R.string.artist)
                            SortArtistOption.Count -> stringResource(R.string.count)
                        },
                        checked = state.artistOption == option,
                        onClick = {
                            viewModel.dispatch(SortSheetAction.SetSortArtistOption(option))
                            navController.popBackStack()
                        },
                    )
                }
            // Playlists follow the same pattern: the tap dispatches SetSortPlaylistOption first
            // and pops the back stack after it.
            SortType.PLAYLIST ->
                for (option in SortPlaylistOption.entries) {
                    TextSwitchRow(
                        text = when (option) {
                            SortPlaylistOption.Name -> stringResource(R.string.playlist_name)
                            SortPlaylistOption.Count -> stringResource(R.string.count)
                        },
                        checked = state.playlistOption == option,
                        onClick = {
                            viewModel.dispatch(SortSheetAction.SetSortPlaylistOption(option))
                            navController.popBackStack()
                        },
                    )
                }
        }
    }
}
