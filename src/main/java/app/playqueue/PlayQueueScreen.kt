package app.playqueue

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.model.MediaItem
import app.player.LocalPlaybackState
import app.ui.theme.HandleShape
import app.reorder.detectReorderAfterLongPress
import app.reorder.rememberReorderableLazyListState
import app.reorder.reorderable
import app.ui.cyvovia.LocalPlayerState

// ─── Screen ──────────────────────────────────────────────────────────────────

/**
 * Full-screen list of tracks currently in the playback queue.
 *
 * * **Queue ordering** — A local snapshot list holds the displayed order; dragging a row
 *   reorders it through [QueueReorderAction].
 * * **Populating** — A [LaunchedEffect] copies [PlaybackState.items] into the local list
 *   whenever that list changes.
 * * **Handling track selection** — Tapping a row delegates to [PlaybackController.addItem].
 */
@Composable
fun PlayQueueScreen(
    isShuffled: Boolean,
    onBack: () -> Unit,
) {
    val playbackController = LocalPlaybackState.current
    val playbackState = LocalPlayerState.current
    // Created once per screen. Drags reorder this list, not playbackState.items.
    val items = remember { mutableStateListOf<MediaItem>() }
    // ── Reorder state ────────────────────────────────────────────────────────
    val onMove = remember { QueueReorderAction(items) }
    // Rebuilt when the controller or playback state changes, so drag end acts on the current ones.
    val onDragEnd = remember(playbackController, playbackState) {
        QueueDragEndAction(playbackState, playbackController)
    }

    val reorderState = rememberReorderableLazyListState(onMove = onMove, onDragEnd = onDragEnd)

    // ── Sync items with the playback state ───────────────────────────────────
    LaunchedEffect(playbackState.items) {
        // Runs again whenever playbackState.items changes. It replaces the local order, dropping
        // any reorder not yet reflected there.
        items.clear()
        items.addAll(playbackState.items)
    }

    // Back is intercepted only while isShuffled is true; otherwise the default back handling
    // applies.
    BackHandler(enabled = isShuffled) { onBack() }

    // ── UI ───────────────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // Drag handle shown above the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.1f)
                    .height(4.dp)
                    .clip(HandleShape)
                    .background(MaterialTheme.colorScheme.primary),
            )
        }
        // items is the same instance for the screen's lifetime, so only reorderState and the
        // controller key this builder.
        val content = remember(reorderState, playbackController) {
            PlayQueueListBuilder(items, reorderState, playbackController)
        }
        // Both modifiers take the same state as the rows. Dragging starts only after a long press.
        LazyColumn(
            modifier = Modifier
                .reorderable(reorderState)
                .detectReorderAfterLongPress(reorderState),
            state = reorderState.listState,
            content = content,
        )
    }
}
