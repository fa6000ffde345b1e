/*
 * A song row composable plus a MediaItem extension for album lists. SongItem loads the artwork
 * from item.albumPath with Coil and colours the title and subtitle by isCurrent. It adds the play
 * mark, the favourite mark and a menu of TrackOption entries only when the matching flags are set.
 * The menu's open state is remembered locally. drawItemCard turns the current, paused and trending
 * flags into SongItem's isPlaying and isFavourite.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.menu2.TrackOption
import app.model.MediaItem
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brisania.musicplayer.R

/**
 * Song row of the library lists: artwork, title (primary colour for the current song), artist and
 * album, a play mark while it plays, the favourite mark and an optional track-options menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SongItem(
    item: MediaItem,
    isCurrent: Boolean = false,
    isPlaying: Boolean = false,
    modifier: Modifier = Modifier,
    isFavourite: Boolean = item.isFavorite,
    showMenu: Boolean = false,
    onMenuAction: (TrackOption) -> Unit = {},
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // combinedClickable handles both tap and long press, and a null onLongClick sets no long-press
    // action. Because the padding comes after the click modifier, it is part of the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder drawable covers both the loading state and a failed load.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(Uri.parse(item.albumPath))
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .build()
        // The artwork is fixed at 48 dp and clipped to the theme's medium shape.
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(MaterialTheme.shapes.medium)
        )
        // The subtitle reuses this colour at 70% alpha, so the current song's second line is
        // tinted too.
        val color = if (isCurrent) MaterialTheme.colorScheme.primary else LocalContentColor.current
        Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
            Text(item.title, color = color, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
            // Artist and album are always joined with " • ", whatever their contents.
            Text(
                item.artist + " • " + item.album, color = color.copy(alpha = 0.7f), maxLines = 1,
                overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall
            )
        }
        // Inside SongItem, isPlaying does not depend on isCurrent; the caller decides when the
        // mark appears.
        if (isPlaying) Icon(Icons.Default.PlayArrow, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        // isFavourite defaults to item.isFavorite, but a caller can override it, as drawItemCard
        // does.
        if (isFavourite) FavoriteIconContent(item)
        if (showMenu) {
            // expanded is remembered inside the if, so it is dropped when showMenu turns false and
            // starts collapsed when the menu returns.
            var expanded by remember { mutableStateOf(false) }
            Box {
                IconButton(onClick = { expanded = true }) { Icon(Icons.Default.MoreVert, contentDescription = null) }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    // There is one entry per TrackOption in declaration order, labelled by the
                    // enum name. Choosing one closes the menu before onMenuAction runs.
                    TrackOption.values().forEach { option ->
                        DropdownMenuItem(text = { Text(option.name) }, onClick = { expanded = false; onMenuAction(option) })
                    }
                }
            }
        }
    }
}

/** Album song rows: a paused current song shows without the play mark. */
@Composable
fun MediaItem.drawItemCard(
    isCurrent: Boolean,
    isPaused: Boolean,
    isTrendingItem: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) = SongItem(this, isCurrent, isCurrent && !isPaused, isFavourite = isFavorite && !isTrendingItem, onLongClick = onLongClick, onClick = onClick)
