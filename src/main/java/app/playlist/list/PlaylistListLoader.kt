package app.playlist.list

import com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel

/**
 * Collects the repository's playlists into the view model's state.
 */
suspend fun PlaylistListLoader(viewModel: PlaylistListViewModel) {
    // Suspends while the flow keeps emitting; every emitted list replaces the state's playlists.
    viewModel.environment.playlistsFlow.collect(PlaylistCollector(viewModel))
}
