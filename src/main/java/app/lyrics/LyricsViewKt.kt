/*
 * Shows lyrics for the player's current item. LyricsView collects the view model's state flows,
 * starts a load when the track id changes, and shows one of these: a spinner, synced lines, plain
 * text, an error or a note symbol. In synced lines, the highlighted line comes from
 * currentLineIndex at the playback position.
 */
package app.lyrics

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.brisania.basic_library.network.lyrics.LrcLine
import com.brisania.musicplayer.feature.lyrics.LyricsViewModel
import app.ui.cyvovia.LocalPlayerState

@Composable
fun LyricsView(
    modifier: Modifier,
) {
    val viewModel: LyricsViewModel = hiltViewModel()
    val playerState = LocalPlayerState.current
    val lyrics by viewModel.syncedLyrics.collectAsState()
    val plainLyrics by viewModel.plainLyrics.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isSynced by viewModel.isSynced.collectAsState()
    val error by viewModel.error.collectAsState()
    val track = playerState.currentItem
    val position = playerState.position

    // Keying the effect on the track id means it runs only when the song changes. loadLyricsEffect
    // then skips the request if the same artist and title were last requested and lyrics are
    // already held.
    LaunchedEffect(track.id, block = loadLyricsEffect(track, viewModel))

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The order of the branches sets priority. Loading hides everything else. Synced lines win
        // only when isSynced is set and the list is non-empty. An error shows only when there are
        // neither synced lines nor non-blank plain text.
        when {
            isLoading -> CircularProgressIndicator(modifier = Modifier.size(32.dp))
            isSynced && lyrics.isNotEmpty() -> SyncedLyricsContent(
                lines = lyrics,
                currentPositionMs = position,
                modifier = Modifier.fillMaxSize()
            )
            plainLyrics?.isNotBlank() == true -> PlainLyricsText(
                text = plainLyrics!!,
                modifier = Modifier.fillMaxSize()
            )
            error != null -> Text(
                text = error ?: "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
                modifier = Modifier.Companion.padding(32.dp)
            )
            else -> Text(
                text = "♪",
                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f),
                fontSize = 48.sp

            )
        }
    }
}

@Composable
fun PlainLyricsText(
    text: String,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 32.dp)
    ) {
        item {
            LyricsTextItem(text)
        }
    }
}

@Composable
fun SyncedLyricsContent(
    lines: List<LrcLine>,
    currentPositionMs: Long,
    modifier: Modifier,
) {
    val listState = rememberLazyListState()
    
    // Track the index of the latest line that has started
    val currentLineIndex = remember(lines, currentPositionMs) { currentLineIndex(lines, currentPositionMs) }
    
    // This runs only when the current line changes, not on every position update. It scrolls to
    // two items before the line: index 5 scrolls to item 3, and indexes 0 to 2 scroll to item 0.
    // At -1 it does not scroll.
    LaunchedEffect(currentLineIndex) {
        if (currentLineIndex >= 0) {
            // Scroll so that up to two earlier lines stay visible above the current one
            listState.animateScrollToItem((currentLineIndex - 2).coerceAtLeast(0))
        }
    }
    
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 48.dp)
    ) {
        itemsIndexed(lines) { index, _ ->
            LyricsLineItem(lines, currentLineIndex, index)
        }
    }
}

/** Index of the latest line that has started at [currentPositionMs], or -1 before the first. */
fun currentLineIndex(lines: List<LrcLine>, currentPositionMs: Long): Int {
        // The scan stops at the first line that starts after the position, so it relies on timeMs
        // ascending. For starts at 0, 5000 and 9000, a position of 6000 ms gives 1. An empty list,
        // or a position before the first start, gives -1.
        var lastStarted = -1
        for (index in lines.indices) {
            if (lines[index].timeMs > currentPositionMs) {
                break
            }
            lastStarted = index
        }
        return lastStarted
}
