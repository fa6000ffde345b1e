/*
 * A search-and-pick screen that builds a set of selected songs for a playlist by sending actions
 * to a Hilt-provided view model and redrawing from the state it exposes. On entry it asks the view
 * model to load the playlist and set the media type. The search field shows the query held in
 * state, and edits go through QueryChangeHandler. The list shows the songs in state, and tapping a
 * row adds or removes that song depending on whether the current selection already contains it.
 * Done leaves the screen by popping the back stack.
 */
package com.brisania.musicplayer.feature.song_selector

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.MediaItemCard
import app.ui.components.ScreenHost
import app.model.MediaType
import obrefen.ui.QueryChangeHandler

@Composable
fun ObreFenScreen(
    type: MediaType,
    playlistId: Int,
    navController: NavController
) {
    val focusManager = LocalFocusManager.current
    // This can be null when no software keyboard controller is available, which is why onDone
    // calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val viewModel: ObreFenViewModel = hiltViewModel()
    // Reading state.value inside composition subscribes this screen, so each new state emitted by
    // the view model causes a recomposition.
    val state = viewModel.state.collectAsState()
    // Remembered so the same requester survives recompositions, since the text field's
    // focusRequester modifier must keep pointing at one instance.
    val focusRequester = remember { FocusRequester() }
    // Keyed on playlistId, so the load runs once on first composition and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(playlistId) {
        viewModel.dispatch(ObreFenAction.GetPlaylist(playlistId))
    }
    // Kept as a separate effect so that changing the type does not reload the playlist, and
    // changing the playlist does not resend the type.
    LaunchedEffect(type) {
        viewModel.dispatch(ObreFenAction.SetObreFenType(type))
    }
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                TextField(
                    value = state.value.query,
                    onValueChange = QueryChangeHandler(viewModel),
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .padding(end = 8.dp)
                        .focusRequester(focusRequester),
                    placeholder = {
                        Text(text = "Search")
                    },
                    trailingIcon = {
                        if (state.value.query.isNotBlank()) {
                            // Shown only while the query has non-blank text, and it clears the
                            // query through a Search action with an empty string instead of
                            // editing the field directly.
                            IconButton(
                                onClick = {
                                    viewModel.dispatch(ObreFenAction.Search(""))
                                }
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Clear,
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    // Hide the keyboard and drop focus when the user confirms the query
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    )
                )
                // With fill set to false, the weight lets the divider take at most its share of
                // the leftover width, and the size modifier pins it to 1 by 16 dp.
                VerticalDivider(
                    modifier = Modifier
                        .weight(0.01f, fill = false)
                        .size(width = 1.dp, height = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground
                )
                // Returns to the previous destination without sending any action to the view
                // model.
                TextButton(
                    onClick = {
                        navController.popBackStack()
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.18f)
                        .padding(start = 8.dp)
                ) {
                    Text(text = "Done")
                }
            }
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.onBackground
            )

            LazyColumn {
                // Keying by id keeps each row's remembered values attached to its song when the
                // list reorders, so song ids must be unique within the list.
                items(state.value.songs, key = { song -> song.id }) { song ->
                    val selected = remember(song, state.value.selectedSong) {
                        state.value.selectedSong.contains(song)
                    }

                    val alreadyInPlaylist = selected

                    MediaItemCard(
                        item = song,
                        visible = selected,
                        highlighted = alreadyInPlaylist,
                        type = type,
                        modifier = Modifier,
                        onClick = remember(viewModel, selected, song) {
                            {
                                // For example, if the tapped song is in selectedSong, this sends
                                // RemoveSong; if it is not, it sends AddSong.
                                if (selected) {
                                    viewModel.dispatch(ObreFenAction.RemoveSong(song))
                                } else {
                                    viewModel.dispatch(ObreFenAction.AddSong(song))
                                }
                            }
                        }
                    )
                }
            }
        }
        // Placed last in the Box, so it is drawn above the column in z-order.
        ScreenHost(navController)
    }
}
