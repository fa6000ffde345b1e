package app.discover

import C.LazyListScope
import androidx.compose.runtime.MutableState
import app.model.MediaItem
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

internal class DiscoverScreenContent(
    private val loading: MutableState<Boolean>,
    private val tracks: MutableState<*>,
    private val viewModel: DiscoverViewModel,
    private val genres: MutableState<*>,
    private val featured: MutableState<*>,
    private val recent: MutableState<*>,
    private val categories: MutableState<*>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val l = p1 as LazyListScope
        // If a search is active but returned no tracks, this falls through to the browse sections,
        // provided loading is false.
        val isSearching = isSearchActive(loading)
        // Search results replace every browse section; only the footer below is shared.
        if (isSearching && (tracks.value as List<*>).isNotEmpty()) {
            l.item(key = null, content = DiscoverComposables.lambda5)
            val searchResults = tracks.value as List<MediaItem>
            l.items(
                count = searchResults.size,
                key = IndexedTrackMapper(arg0 = SearchTrackKeyMapper(), source = searchResults),
                contentType = IndexedTrackTypeMapper(arg0 = NoTypeFunction.orderBy, source = searchResults),
                itemContent = c0.a_2(-632812321, TrackListItem(source = searchResults, viewModel = viewModel, inputRead = genres), true),
            )
        } else if (!((loading.value as Boolean))) {
            // The featured header and radio row appear only when there are radios.
            val radioList = featured.value as List<JamendoRadio>
            if (radioList.isNotEmpty()) {
                l.item(key = null, content = DiscoverComposables.lambda6)
                l.item(key = null, content = c0.a_2(-92881835, RadioListSection(r = viewModel, v = featured), true))
            }
            // The tag section is always added, even when the other lists are empty.
            l.item(key = null, content = c0.a_2(1277936103, TagListSection(viewModel = viewModel), true))
            val recentList = recent.value as List<MediaItem>
            if (recentList.isNotEmpty()) {
                l.item(key = null, content = DiscoverComposables.lambda7)
                // Each entry of the result becomes one lazy-list item, so the count is taken from
                // the result, not from recentList.
                val chunked = N7.s_2.P(recentList, 10)
                l.items(
                    count = chunked.size,
                    key = IndexedGenreMapper(
                        arg0 = RecentKeySelector(0),
                        source = chunked,
                    ),
                    contentType = IndexedGenreTypeMapper(arg0 = NoIdFunction.values, source = chunked),
                    itemContent = c0.a_2(-632812321, TrackListEntry(chunked, viewModel, genres), true),
                )
            }
            // This header is added even when every category turns out empty.
            l.item(key = null, content = DiscoverComposables.lambda8)
            (categories.value as Map<String, List<MediaItem>>).forEach { (key, value) ->
                if (value.isNotEmpty()) {
                    l.item(key = null, content = c0.a_2(-1145922319, CapitalizedHeaderItem(name = key), true))
                    val chunked = N7.s_2.P(value, 8)
                    l.items(
                        count = chunked.size,
                        key = IndexedLambdaMapper(indices = DeviceTier(category = key), rootWarnings = chunked),
                        contentType = IndexedLambdaTypeMapper(arg0 = NoIndexFunction.indices, source = chunked),
                        itemContent = c0.a_2(-632812321, TrackListRowItem(rootWarnings = chunked, tracks = viewModel, initializer = genres), true),
                    )
                }
            }
        }
        // The footer is added in every state, including while loading.
        l.item(key = null, content = DiscoverComposables.lambda9)
        return Unit
    }
}
