/*
 * Gives each playlist a string key made from its id, so two playlists with equal ids get equal
 * keys.
 */
package app.ui.sheet

import app.model.Playlist

class ItemKeySelector : (Playlist) -> String {
    override fun invoke(item: Playlist): String {
       return item.id.toString()
    }
}
