package com.brisania.musicplayer.feature.playlist.delete_playlist

import app.model.Playlist
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

interface DeletePlaylistEnvironment {
    val dispatcher: CoroutineDispatcher

    /** The playlist last asked for with [getPlaylist], or Playlist.NONE. */
    fun playlist(): Flow<Playlist>

    /**
     * This only selects the id. The playlist itself arrives through playlist().
     */
    suspend fun getPlaylist(id: Int)

    suspend fun deletePlaylist(playlist: Playlist)
}
