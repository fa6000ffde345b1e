/*
 * Holds the ID of the playlist being asked about and turns it into a Playlist by matching it
 * against the repository's playlist flow. Because it combines both flows, the result updates when
 * either the list changes or a new ID is set. It starts with Playlist.NONE's ID and emits
 * Playlist.NONE whenever no playlist in the list has the current ID.
 */
package com.brisania.musicplayer.feature.playlist.delete_playlist

import app.model.Playlist
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class DeletePlaylistEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") override val dispatcher: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : DeletePlaylistEnvironment {
    private val playlistId = MutableStateFlow(Playlist.NONE.id)

    override fun playlist(): Flow<Playlist> =
        combine(playlistId, repository.playlistsFlow()) { id, playlists ->
            playlists.find { it.id == id } ?: Playlist.NONE
        }

    override suspend fun getPlaylist(id: Int) {
        playlistId.value = id
    }

    // Favourites and "Just played" are built in and stay.
    override suspend fun deletePlaylist(playlist: Playlist) {
        if (!playlist.isDefault) repository.dataSource.playlistDao.deletePlaylists(playlist)
    }
}
