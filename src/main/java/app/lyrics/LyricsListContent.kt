package app.lyrics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

/** LazyColumn content with one item per entry of [lines]; each item is told the [currentIndex]. */
fun syncedLyricsItems(lines: List<LyricLine>, currentIndex: Int): LazyListScope.() -> Unit = {
    itemsIndexed(lines) { index: Int, line: LyricLine ->
        AnimatedLyricLine(text = line.text, isActive = index == currentIndex, isPast = index < currentIndex)
    }
}
