/*
 * Defines the closed set of actions the song selector accepts, so a when over them can be checked
 * for completeness.
 */
package com.brisania.musicplayer.feature.song_selector

import app.model.MediaType
import app.model.MediaItem

sealed interface ObreFenAction {
    data class Search(val query: String) : ObreFenAction
    data class AddSong(val song: MediaItem) : ObreFenAction
    data class RemoveSong(val song: MediaItem) : ObreFenAction
    /**
     * The id goes unchanged to environment.getPlaylist.
     */
    data class GetPlaylist(val playlistID: Int) : ObreFenAction
    data class SetObreFenType(val type: MediaType) : ObreFenAction
}
