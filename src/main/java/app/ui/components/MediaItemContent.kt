/*
 * Renders one media row: a square cover image loaded asynchronously from the item's album path, a
 * one-line title, a one-line artist and album subtitle, and a trailing icon. The highlighted flag
 * recolors both text lines with the primary color. The visible flag drives an AnimatedContent that
 * cross-fades the trailing icon using ContentFadeTransform. TypeIconTransition then chooses the
 * icon for each state from the media type.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import android.net.Uri
import com.brisania.musicplayer.R
import app.model.MediaItem
import app.model.MediaType
import app.ui.theme.AppFontFamily
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/**
 * Holds a snapshot of one item's display state. MediaItemCard builds a new instance each time its
 * card content runs, and Content must be called during composition.
 */
class MediaItemContent(
    private val item: MediaItem,
    private val visible: Boolean,
    private val highlighted: Boolean,
    private val type: MediaType
) {
    @Composable
    fun Content() {
        // Padding is applied before height, so the content area itself is 72 dp tall, plus 8 dp of
        // padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .height(72.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cover image, with the same drawable shown while loading and on failure
            val request = ImageRequest.Builder(LocalContext.current)
                .data(Uri.parse(item.albumPath))
                .placeholder(R.drawable.cover_placeholder)
                .error(R.drawable.cover_placeholder)
                .build()
            // fillMaxHeight with aspectRatio(1f) makes the cover square. The 72 dp height minus 8
            // dp of image padding on each side leaves a 56 dp cover.
            Image(
                painter = rememberAsyncImagePainter(request),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.medium)
            )
            // Weight 1f gives the text column all the width between the cover and the trailing
            // icon, so long text ellipsizes instead of pushing the icon out.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // When the row is not highlighted, the title inherits the ambient content color
                // provided by the enclosing card.
                val titleColor = if (highlighted) {
                    MaterialTheme.colorScheme.primary
                } else {
                    LocalContentColor.current
                }
                Text(
                    text = item.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = titleColor,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The unhighlighted subtitle uses the ambient color at 70% alpha so it reads as
                // secondary, while a highlighted subtitle matches the title.
                val subtitleColor = if (highlighted) {
                    MaterialTheme.colorScheme.primary
                } else {
                    LocalContentColor.current.copy(alpha = 0.7f)
                }
                // Joins the artist and album with a bullet, for example "Artist • Album", and cuts
                // the combined line with an ellipsis.
                Text(
                    text = "${item.artist} • ${item.album}",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = subtitleColor,
                        fontFamily = AppFontFamily
                    )
                )
            }
            // When visible changes, the old icon fades out as the new one fades in. The lambda's
            // state is the Boolean currently being shown, and remember keeps the same spec across
            // recompositions.
            AnimatedContent(
                targetState = visible,
                modifier = Modifier.padding(8.dp),
                transitionSpec = remember { ContentFadeTransform }
            ) { state ->
                TypeIconTransition(type).Content(state)
            }
        }
    }
}
