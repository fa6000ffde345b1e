/*
 * Lazy-list key function that turns an index into the key ItemKeySelector picks for that playlist.
 */
package com.brisania.musicplayer.feature.music_player_sheet

import app.model.Playlist
import app.ui.sheet.ItemKeySelector

class ListItemLambda(
    private val itemKey: ItemKeySelector,
    private val items: List<Playlist>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = itemKey(items[index])
}
