/*
 * Publishes the selected playlist and its playable tracks as state flows. selectTrack sets the
 * selection id, which is combined on the injected dispatcher with the repository's playlist and
 * track flows. Each emission finds the playlist by id, falling back to Playlist.NONE, and maps its
 * song ids to media items before writing both flows.
 */
package environment

import app.repository.AlbumRepository
import app.model.MediaItem
import app.model.Playlist
import app.util.MediaItemChecks
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PlaylistEnvironment @Inject constructor(
    @Named("Dispatcher.IO")
    override val scope: CoroutineDispatcher,
    private val repository: AlbumRepository,
) : IPlaylistEnvironment {

    private val _tracks = MutableStateFlow<List<MediaItem>>(emptyList())
    override val tracks = _tracks

    private val _state = MutableStateFlow(Playlist.NONE)
    override val state = _state

    private val _selected = MutableStateFlow(Playlist.NONE.id)
    val selected = _selected

    init {

        // The collecting coroutine starts at construction, and no reference to its Job is kept
        // here.
        CoroutineScope(scope).launch {
            combine(selected, repository.playlistsFlow(), repository.tracksFlow()) { selected, playlists, tracks ->
                Triple(selected, playlists, tracks)
            }
                .collect { (selected, playlists, tracks) ->
                    var result = playlists.find { playlist ->
                        playlist.id == selected
                    } ?: Playlist.NONE

                    // recently played plist
                    if (result.id == Playlist.RECENTLY_PLAYED.id) {
                        // The recently played list is reversed, so its last stored id comes first.
                        result = result.copy(songs = result.songs.reversed())
                    }

                    // convert to list of MediaItems
                    val items = result.songs.distinct()
                        .map { audioId ->
                            tracks.find { track ->
                                track.audioId == audioId
                            } ?: MediaItem.UNKNOWN
                        }
                        .filter {
                            // Duplicate ids are dropped first; for example, songs [3, 1, 3] become
                            // [3, 1]. Ids with no matching track become MediaItem.UNKNOWN and,
                            // like every other item, are kept only if MediaItemChecks.isValid
                            // accepts them.
                            MediaItemChecks.isValid(it)
                        }
                    // Tracks are written before state, so a collector reacting to state finds the
                    // matching tracks already set.
                    _tracks.value = items
                    _state.value = result
                }
        }
    }

    override suspend fun selectTrack(playlistId: Int) {
        _selected.value = playlistId
    }
}
