/*
 * Builds lazy playlist content as a function of an untyped scope, and the public constructor that
 * was used fixes the mode. The list constructor sets mode 0, which adds one item per playlist to a
 * LazyListScope and then a single trailing item built from the sheet style. The state constructor
 * sets mode 1, which adds one grid item per playlist from the current list state to a
 * LazyGridScope. Calling the result with the other kind of scope throws a ClassCastException.
 */
package app.ui.sheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import app.model.Playlist
import app.playlist.list.NullItemProvider
import app.playlist.list.PlaceholderLookup
import app.playlist.list.PlaylistIdMapper
import app.playlist.list.PlaylistItemLookup
import app.playlist.list.PlaylistListState
import app.playlist.list.PlaylistSectionContent
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.feature.music_player_sheet.ItemContentLambda
import com.brisania.musicplayer.feature.music_player_sheet.ListItemLambda
import com.brisania.musicplayer.feature.music_player_sheet.ListKeyLambda
import com.brisania.musicplayer.feature.music_player_sheet.NullSelectorLambda
import com.brisania.musicplayer.feature.music_player_sheet.SongItemsLambda

class PlaylistListBuilder private constructor(
    private val mode: Int,
    private val content: (Any?) -> Unit,
    private val source: Any?,
    private val owner: Any?,
) : (Any?) -> Unit {

    constructor(
        source: List<Playlist>,
        content: (Any?) -> Unit,
        owner: PlayerSheetStyle
    ) : this(0, content, source, owner)

    /**
     * The Int callback is wrapped into the shared (Any?) -> Unit slot and cast back to Int? on
     * each call.
     */
    constructor(
        source: State<PlaylistListState>,
        owner: PlayerState,
        content: (Int?) -> Unit
    ) : this(1, { content(it as Int?) }, source, owner)

    override fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                val lazyScope = scope as LazyListScope
                val playlists = source as List<Playlist>
                lazyScope.items(
                    count = playlists.size,
                    key = ListItemLambda(ItemKeySelector(), playlists),
                    contentType = ListKeyLambda(NullSelectorLambda, playlists),
                    itemContent = { SongItemsLambda(playlists, content)(this, it) }
                )
                val style = owner as PlayerSheetStyle
                lazyScope.item { ItemContentLambda(style)(this) }
            }
            else -> {
                val gridScope = scope as LazyGridScope
                // The state value is read when invoke runs, so the grid gets the playlists present
                // at that moment.
                val state = (source as State<PlaylistListState>).value
                val playlists = state.playlists
                val state2 = owner as PlayerState
                gridScope.items(
                    count = playlists.size,
                    key = { PlaylistItemLookup(PlaylistIdMapper(), playlists)(it) ?: it },
                    contentType = PlaceholderLookup(NullItemProvider, playlists),
                    itemContent = { PlaylistSectionContent(playlists, state2, content)(this, it) }
                )
            }
        }
    }
}
