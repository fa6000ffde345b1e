package com.brisania.musicplayer.feature.cyvovia

import app.model.MediaItem

/** Commands of the playback engine, sent through CyvoviaViewModel.dispatch. */
sealed interface CyvoviaAction {
    // Restores the last song played, prepared and paused at its saved position.
    object LoadInitial : CyvoviaAction

    // true resumes, false pauses.
    data class Resume(val isPlaying: Boolean) : CyvoviaAction

    data class PlayMedia(val track: MediaItem) : CyvoviaAction

    data class PlayAll(val songs: List<MediaItem>, val shuffle: Boolean = false) : CyvoviaAction

    data class UpdateQueue(val songs: List<MediaItem>) : CyvoviaAction

    data class UpdateSong(val song: MediaItem) : CyvoviaAction

    data class SeekTo(val position: Long) : CyvoviaAction

    data class SetShuffle(val isShuffled: Boolean) : CyvoviaAction

    data class SetPlayerVisible(val isVisible: Boolean) : CyvoviaAction

    object Stop : CyvoviaAction

    object Next : CyvoviaAction

    object Previous : CyvoviaAction

    object Forward : CyvoviaAction

    object Backward : CyvoviaAction

    object ChangePlaybackMode : CyvoviaAction
}
