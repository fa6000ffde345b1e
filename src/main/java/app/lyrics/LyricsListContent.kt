package app.lyrics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.brisania.basic_library.network.lyrics.LrcLine as LyricLine

/** LazyColumn content with one item per entry of [lines]; each item is told the [currentIndex]. */
fun syncedLyricsItems(lines: List<LyricLine>, currentIndex: Int): LazyListScope.() -> Unit = {
    itemsIndexed(lines) { index: Int, line: LyricLine ->
        LyricsLineItem(lines, currentIndex, index)
    }
}
