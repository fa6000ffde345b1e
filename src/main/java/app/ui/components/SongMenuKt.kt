/*
 * Shows SongMenuSheet in a popup aligned to the bottom centre, and forwards the popup's dismiss
 * request to onDismissRequest.
 */
@file:JvmName("SongMenuKt")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup

@Composable
fun showSongMenu(
    items: List<String>,
    modifier: androidx.compose.ui.Modifier,
    onDismissRequest: () -> Unit,
    onClick: (Int) -> Unit,
) = Popup(
    alignment = Alignment.BottomCenter,
    onDismissRequest = onDismissRequest,
) { SongMenuSheet(modifier, items, onDismissRequest, onClick) }
