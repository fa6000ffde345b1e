package app.ui.sheet

import app.model.Playlist

/**
 * Immutable sheet state; collectors replace it through copy on each emission.
 */
data class MusicPlayerSheetState(
    val playlists: List<Playlist> = emptyList(),
    val isTimerActive: Boolean = false,
)
