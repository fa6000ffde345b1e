/*
 * Shows a sheet for naming a playlist, either creating a new one or renaming an existing one,
 * depending on the given PlaylistMode. The screen keeps no name of its own. Each edit is
 * dispatched to a Hilt-provided PlaylistSheetViewModel, and the field redraws from the collected
 * state. On entry, three effects run: seed a default name and focus the field, fetch the playlist
 * in EDIT mode, then overwrite the default with the loaded name once a real playlist arrives. A
 * check button appears only while the name is non-blank; it dispatches create or update and leaves
 * the screen.
 */
package com.brisania.musicplayer.feature.playlist.playlist_sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brisania.musicplayer.R
import app.model.Playlist
import app.model.PlaylistMode
import app.ui.theme.AppFontFamily
import theme.textFieldShape

@Composable
fun PlaylistSheetScreen(
    playlistId: Int,
    option: PlaylistMode,
    navController: NavController
) {
    // Used only to resolve the default name string inside the first effect.
    val context = LocalContext.current
    // The manager and the keyboard controller below serve only the Done action; the controller may
    // be null, hence the safe call there.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val viewModel: PlaylistSheetViewModel = hiltViewModel()
    // Every new state emission recomposes the screen, which is how typed text and the loaded
    // playlist reach the UI.
    val state by viewModel.state.collectAsState()
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the screen enters composition. The field is already
    // composed by then, so requestFocus finds its requester attached.
    LaunchedEffect(Unit) {
        viewModel.dispatch(PlaylistSheetAction.ChangePlaylistName(context.getString(R.string.new_playlist_name)))
        focusRequester.requestFocus()
    }
    // In NEW mode nothing is fetched, and the name stays at the default seeded above.
    LaunchedEffect(playlistId) {
        if (option == PlaylistMode.EDIT){
            viewModel.dispatch(PlaylistSheetAction.GetPlaylist(playlistId))
        }
    }
    // prefill the name once an existing playlist has been loaded
    LaunchedEffect(key1 = state.playlist.id) {
        // Playlist.NONE's id means nothing has been loaded yet, so no name is prefilled and
        // whatever is already in the field stays.
        if (state.playlist.id != Playlist.NONE.id){
            // Because this effect is keyed on the id, it reruns only when a different playlist
            // arrives. Later typing changes the name but not the id, so it is not overwritten
            // here.
            viewModel.dispatch(PlaylistSheetAction.ChangePlaylistName(state.playlist.name))
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // Leaves without dispatching anything, so a typed name is not saved.
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            // The title string is picked by mode and truncated to one line so it stays clear of
            // the two buttons.
            Text(
                text = stringResource(if (option == PlaylistMode.EDIT) R.string.create_playlist else R.string.add_playlist),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Fades in and out over 400 ms, so a name of only spaces such as "   " offers no
            // confirm button.
            androidx.compose.animation.AnimatedVisibility(
                visible = state.playlistName.isNotBlank(),
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(animationSpec = tween(durationMillis = 400)),
                exit = fadeOut(animationSpec = tween(durationMillis = 400))
            ) {
                IconButton(
                    onClick = {
                        viewModel.dispatch(if (option == PlaylistMode.NEW) PlaylistSheetAction.CreatePlaylist(state.playlistName) else PlaylistSheetAction.UpdatePlaylist(state.playlist.copy(name = state.playlistName)))
                        navController.popBackStack()
                    }
                ) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }
        }
        // name field
        OutlinedTextField(
            value = state.playlistName,
            onValueChange = {
                viewModel.dispatch(PlaylistSheetAction.ChangePlaylistName(it))
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .focusRequester(focusRequester),
            textStyle = LocalTextStyle.current.copy(fontFamily = AppFontFamily),
            label = {
                Text(text = stringResource(R.string.playlist_name))
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            shape = textFieldShape
        )
        // Adds space below the field at the bottom of the sheet.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
