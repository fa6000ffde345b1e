/*
 * Fills a lazy list with one row per song in the current state, then adds a trailing spacer row;
 * keys and content types come from mappers over the same list.
 */
package obrefen.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.discover.KeySelector
import app.model.MediaType
import com.brisania.musicplayer.feature.song_selector.IndexedItemMapper
import com.brisania.musicplayer.feature.song_selector.ListIndexNullLambda
import com.brisania.musicplayer.feature.song_selector.ReturnNullLambda
import com.brisania.musicplayer.feature.song_selector.SongListItemContent
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel

/**
 * LazyList content lambda — renders song items and spacer.
 */
class SongListContent(
    private val songsState: State<ObreFenState>,
    private val songActions: MediaType,
    private val viewModel: ObreFenViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Reading the state once means count, keys and item content all see the same list.
        val items = songsState.value.songs

        scope.items(
            count = items.size,
            key = IndexedItemMapper(KeySelector(1), items),
            contentType = ListIndexNullLambda(ReturnNullLambda, items),
            itemContent = SongListItemContent(items, songActions, viewModel, songsState)
        )

        // The spacer follows the last song, so an empty list still renders this one item.
        scope.item(content = ObreFenComposables.spacerLambda)
    }
}
