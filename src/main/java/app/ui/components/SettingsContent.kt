/*
 * Composables for a playback bar: album artwork whose opacity follows a progress value from a
 * composition local, a bottom bar that turns the playback position into a 0–1 fraction, and a
 * play/pause button drawn over a circular progress canvas. The bottom bar hands that fraction and
 * its callbacks to ItemCardBody. The button stacks progressIndicator beneath its icon inside one
 * clickable, clipped Box. An ancestor must provide progressLocal, because its default is 0, which
 * leaves the artwork fully transparent.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.zIndex
import app.ui.theme.AppShapes
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.brisania.musicplayer.R

/**
 * Defaults to 0f when no provider is present, so albumImage's alpha stays at 0.
 */
val progressLocal: ProvidableCompositionLocal<Float> = compositionLocalOf { 0f }

@Composable
fun albumImage(visible: Boolean, url: String) {
    val progress = progressLocal.current
    val alpha = remember { mutableFloatStateOf(0f) }
    // Copies progress into alpha only while visible; when visible turns false the last alpha is
    // kept, not reset.
    LaunchedEffect(progress, visible) {
        if (visible) { alpha.floatValue = progress }
    }
    Card(
        modifier = Modifier
            .size(56.dp)
            .alpha(alpha.floatValue),
        shape = AppShapes.card,
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        border = BorderStroke(2.dp, MaterialTheme.colorScheme.onSurface)
    ) {
        // The marker's zIndex of 2 keeps it drawn above the image declared after it in this Box.
        Box(modifier = Modifier.fillMaxSize()) {
            // Bordered marker kept above the artwork
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(AppShapes.card)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .border(2.dp, MaterialTheme.colorScheme.onSurface, AppShapes.card)
                    .align(Alignment.Center)
                    .zIndex(2f)
            )
            val context = androidx.compose.ui.platform.LocalContext.current
            // The same placeholder drawable is used while loading and on failure, so a bad or
            // unparsable url still shows it.
            val imageRequest = ImageRequest.Builder(context)
                .data(Uri.parse(url))
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .build()
            androidx.compose.foundation.Image(
                painter = rememberAsyncImagePainter(imageRequest),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun bottomPlayerBar(
    currentSong: app.model.MediaItem,
    position: Long,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlayPauseClicked: (Boolean) -> Unit
) {
    // Recomputed only when position or duration changes; for example, position 30000 with duration
    // 120000 gives 0.25, a position past the end clamps to 1, and a duration of 0 or less gives 0
    // rather than dividing by zero.
    val currentProgress = remember(position, currentSong.duration) {
        if (currentSong.duration > 0) (position.toFloat() / currentSong.duration).coerceIn(0f, 1f) else 0f
    }
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = AppShapes.bar,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        // The progress fraction is passed as alpha, the favorite callback as onClick, and the
        // play/pause callback as onCheckedChange, with isPlaying as the selected state.
        ItemCardBody(
            selected = isPlaying,
            item = currentSong,
            onClick = onFavoriteClicked,
            alpha = currentProgress,
            onCheckedChange = onPlayPauseClicked
        )
    }
}

@Composable
fun playPauseButton(progress: Float, isPlaying: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clip(AppShapes.card).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Declared before the Icon, so the icon is drawn on top of the progress ring.
        progressIndicator(progress)
        Icon(
            painter = painterResource(
                id = if (isPlaying) R.drawable.ic_pause_circle else R.drawable.ic_play_circle
            ),
            contentDescription = null
        )
    }
}

@Composable
fun progressIndicator(progress: Float) {
    val trackColor = MaterialTheme.colorScheme.background
    val progressColor = MaterialTheme.colorScheme.primary
    // Converts 4 dp to pixels for the current screen density, because Stroke widths are in pixels.
    val strokeWidth = with(LocalDensity.current) { 4.dp.toPx() }
    val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
    // The drawing lambda is rebuilt only when progress, stroke or either theme color changes.
    val canvasDrawScope = remember(progress, stroke, trackColor, progressColor) {
        CircularProgressDrawer(progress, stroke, trackColor, progressColor)
    }
    Canvas(modifier = Modifier.size(56.dp), onDraw = canvasDrawScope)
}
