/*
 * Shows the delete confirmation for one playlist. On entry it asks the view model to load the
 * playlist by ID, and the title and the Delete button then follow the loaded state.
 */
package com.brisania.musicplayer.feature.playlist.delete_playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.model.Playlist
import com.brisania.musicplayer.R

/** Asks before deleting a playlist; after deleting, the playlist's own screen is closed too. */
@Composable
fun DeletePlaylistSheet(
    playlistId: Int,
    navController: NavController
) {
    val viewModel: DeletePlaylistViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()

    // The playlist reloads when playlistId changes. Until the state arrives, the title shows
    // Playlist.NONE's name.
    LaunchedEffect(playlistId) {
        viewModel.dispatch(DeletePlaylistAction.GetPlaylist(playlistId))
    }

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = "${stringResource(R.string.delete)} ${state.playlist.name}?",
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)
        ) {
            // Close pops only this screen.
            TextButton(onClick = { navController.popBackStack() }) {
                Text(text = stringResource(R.string.close))
            }
            // The delete is dispatched first, then the stack pops back to and including the
            // "playlist/{playlistID}" route; if that route is not on the stack, only this screen
            // is popped. The button stays disabled while the state holds Playlist.NONE and for
            // built-in playlists, which the environment also skips.
            Button(
                onClick = {
                    viewModel.dispatch(DeletePlaylistAction.DeletePlaylist(state.playlist))
                    if (!navController.popBackStack("playlist/{playlistID}", inclusive = true)) {
                        navController.popBackStack()
                    }
                },
                enabled = state.playlist.id != Playlist.NONE.id && !state.playlist.isDefault
            ) {
                Text(text = stringResource(R.string.delete))
            }
        }
    }
}
