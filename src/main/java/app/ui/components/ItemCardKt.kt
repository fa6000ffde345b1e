/*
 * Draws a transparent, clickable card for one media item. It holds an optional thumbnail loaded
 * asynchronously from item.path, a bold title, and an "artist • album" line. A check mark scales
 * in while the item is selected, and an optional button shows the item's favourite state.
 * Selection only changes the text colors and the check mark. A tap on the card goes to onClick,
 * while the button reports onCheckedChange with the inverse of item.isFavorite.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.ui.theme.AppFontFamily
import app.model.MediaItem
import androidx.compose.material3.CardDefaults.cardColors

/**
 * showThumbnail and showCheckbox default to true, so callers that omit them get both the thumbnail
 * and the favourite button; onCheckedChange defaults to a no-op.
 */
@Composable
fun drawItemCard(
    item: MediaItem,
    selected: Boolean,
    visible: Boolean,
    modifier: Modifier = Modifier,
    showThumbnail: Boolean = true,
    showCheckbox: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit,
    ) {
    // cardColors(Color.Transparent) sets a transparent container color, so the parent background
    // shows through. Passing onClick to Card makes the whole card the click target.
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = cardColors(Color.Transparent)
    ) {
        // Padding comes before height, so the content area itself is 72dp tall. The thumbnail's
        // own 8dp padding, fillMaxHeight and aspectRatio(1f) then make it a 56dp square.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(72.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if(showThumbnail){
                val context = LocalContext.current
                // Uri.parse does not validate the string. If loading fails, Coil shows the
                // drawable set through error().
                val uri = Uri.parse(item.path)
                // The same drawable serves as placeholder and error image
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(uri)
                            .placeholder(2131231022)
                            .error(2131231022)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxHeight()
                        .aspectRatio(1f)
                        .clip(MaterialTheme.shapes.medium)
                )
            }
            // weight(1f) lets the text column take whatever width the thumbnail, check mark and
            // button leave, so text ellipsizes instead of shifting them.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // A selected row tints both lines with the theme's primary color. Otherwise the
                // title uses the inherited content color and the subtitle uses that same color at
                // 0.7 alpha.
                val contentColor = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    LocalContentColor.current
                }
                Text(
                    text = item.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = contentColor,
                        fontWeight = FontWeight.Bold
                    )
                )
                val secondaryColor = if (selected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    LocalContentColor.current.copy(alpha = 0.7f)
                }
                // This is plain concatenation, so an empty artist gives a line such as " • Album"
                // that starts with the separator.
                Text(
                    text = item.artist + " • " + item.album,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = secondaryColor,
                        fontFamily = AppFontFamily
                    )
                )
            }
            // The Checkbox is shown only while selected, so it always renders checked.
            // onCheckedChange = null makes it display-only, with no click handling of its own.
            AnimatedVisibility(
                visible = selected,
                enter = scaleIn(),
                exit = scaleOut()
            ) {
                Checkbox(
                    checked = selected,
                    onCheckedChange = null
                )
            }
            // showCheckbox controls the favourite button, not the Checkbox above. Its click lambda
            // is remembered with onCheckedChange and item as keys and passes !item.isFavorite; for
            // example, a favourite item reports false.
            if (showCheckbox) {
                IconButton(
                    onClick = remember(onCheckedChange, item) { { onCheckedChange(!item.isFavorite) } }
                ) {
                    ThumbnailIcon(item)
                }
            }
        }
    }


}
