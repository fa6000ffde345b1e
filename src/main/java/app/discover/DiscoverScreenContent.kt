/*
 * Builds the Discover lazy list in one of two modes: search results when search is active and has
 * results, or else, once loading has finished, the radio, tag, recent and per-category sections.
 * State values are read each time the builder runs, and every path ends with one trailing item.
 */
package app.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brisania.basic_library.network.discover.JamendoTrack
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.musicplayer.feature.discover.DiscoverViewModel

internal class DiscoverScreenContent(
    private val searchActive: MutableState<Boolean>,
    private val tracks: State<*>,
    private val viewModel: DiscoverViewModel,
    private val genres: State<*>,
    private val featured: State<*>,
    private val recent: State<*>,
    private val categories: State<*>,
    private val loading: State<Boolean>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val l = p1 as LazyListScope
        // An active search with no results falls through to the browse branch rather than showing
        // an empty list.
        val isSearching = isSearchActive(searchActive)
        if (isSearching && (tracks.value as List<*>).isNotEmpty()) {
            l.item(key = null, content = DiscoverComposables.lambda5)
            val searchResults = tracks.value as List<JamendoTrack>
            l.items(
                count = searchResults.size,
                key = { i -> SearchTrackKeyMapper()(searchResults[i]) },
                contentType = { null },
                itemContent = TrackListItem(source = searchResults, viewModel = viewModel, inputRead = genres),
            )
        } else if (!((loading.value as Boolean))) {
            // While loading, no browse sections are added, so the list holds only the trailing
            // item.
            val radioList = featured.value as List<JamendoRadio>
            if (radioList.isNotEmpty()) {
                l.item(key = null, content = DiscoverComposables.lambda7)
                l.item(key = null, content = RadioListSection(r = viewModel, v = featured))
            }
            l.item(key = null, content = TagListSection(viewModel = viewModel))
            val recentList = recent.value as List<JamendoTrack>
            if (recentList.isNotEmpty()) {
                l.item(key = null, content = DiscoverComposables.lambda6)
                // At most ten recent tracks are shown, so 25 recent tracks give 10 rows and 4 give
                // 4.
                val chunked = recentList.take(10)
                l.items(
                    count = chunked.size,
                    key = { i -> TrackKeyMapper(0)(chunked[i]) },
                    contentType = { null },
                    itemContent = TrackListEntry(chunked, viewModel, genres),
                )
            }
            // This header is added even when the category map is empty or all of its lists are
            // empty.
            l.item(key = null, content = DiscoverComposables.lambda8)
            (categories.value as Map<String, List<JamendoTrack>>).forEach { (key, value) ->
                if (value.isNotEmpty()) {
                    l.item(key = null, content = CapitalizedHeaderItem(name = key))
                    // Categories with empty lists get no header. Each other category shows up to
                    // eight tracks, keyed by a mapper that is given the category name as its
                    // prefix.
                    val chunked = value.take(8)
                    l.items(
                        count = chunked.size,
                        key = { i -> PrefixedTrackKeyMapper(prefix = key)(chunked[i]) },
                        contentType = { null },
                        itemContent = TrackListRowItem(rootWarnings = chunked, tracks = viewModel, initializer = genres),
                    )
                }
            }
        }
        l.item(key = null, content = DiscoverComposables.lambda9)
        return Unit
    }
}
