/*
 * Builds the library view models on an in-memory database and the app's AppDatastore. Each test
 * starts a view model's loaders in its viewModelScope, then dispatches actions and waits for the
 * expected state. Loaders are launched before actions are dispatched, since results reach state
 * through those collectors. awaitState is the common check: it takes the first state that matches
 * a predicate within 20 s, and otherwise fails and prints the last state. The tests cover album
 * and artist sorting by the stored options, creating, renaming, filling and deleting playlists,
 * favourites, the sort sheet and search.
 */
package app.library

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import albumlist.AlbumListEnvironmentImpl
import app.album.AlbumEnvironmentImpl
import app.album.AlbumListState
import app.album.AlbumState
import app.album.GetAlbum
import app.artist.list.ArtistListEnvironmentImpl
import app.artist.list.ArtistListState
import app.datastore2.AppDatastore
import app.home.HomeDependencies
import app.home.HomeState
import app.model.MediaItem
import app.model.MediaType
import app.model.Playlist
import app.playlist.PlaylistSheetEnvironmentImpl
import app.playlist.PlaylistState as PlaylistSheetState
import app.repository.AlbumRepository
import app.search.SearchEnvironment
import app.search.flow.SearchAction
import app.search.flow.SearchState
import app.ui.playlist2.PlaylistState
import app.ui.preview.ArtistState
import app.ui.preview.GetArtist
import artist.ArtistEnvironmentImpl
import base.ViewModelState
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import com.brisania.musicplayer.feature.album.album.AlbumViewModel
import com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel
import com.brisania.musicplayer.feature.artist.artist.ArtistViewModel
import com.brisania.musicplayer.feature.artist.artist_list.ArtistListViewModel
import com.brisania.musicplayer.feature.home.HomeViewModel
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistAction
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistEnvironmentImpl
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistState
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistViewModel
import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel
import com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetAction
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel
import com.brisania.musicplayer.feature.search.SearchViewModel
import com.brisania.musicplayer.feature.song_selector.ObreFenAction
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel
import com.brisania.musicplayer.feature.sort_sheet.SortSheetAction
import com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel
import datasource.LocalDatasource
import environment.PlaylistEnvironment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import obrefen.ObreFenEnvironmentImpl
import obrefen.ui.ObreFenState
import options.SortAlbumOption
import options.SortArtistOption
import options.SortPlaylistOption
import options.SortSongOption
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playlist.PlaylistListEnvironment
import app.playlist.list.PlaylistListState
import sortsheet.SortSheetEnvironmentImpl
import sortsheet.SortSheetState

/** Each view model is built as app/di/ViewModelFactory builds it, on an in-memory CyvoviaDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryViewModelsTest {
    private lateinit var db: CyvoviaDatabase
    private lateinit var repository: AlbumRepository
    private lateinit var datastore: AppDatastore
    private val ioDispatcher = Dispatchers.IO

    @Before
    fun open() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, CyvoviaDatabase::class.java).build()
        // The repository reads through a LocalDatasource over this database's song and playlist
        // DAOs.
        repository = AlbumRepository(LocalDatasource(db.getSongDao(), db.getPlaylistDao()))
        // Unlike db, this isn't rebuilt per test, which is why close resets the options.
        datastore = AppDatastore(context)
    }

    // The datastore outlives the test: put the sort options back to their defaults.
    @After
    fun close() = runBlocking {
        db.close()
        datastore.setSortSongOption(SortSongOption.DATE_ADDED)
        datastore.setSortAlbumOption(SortAlbumOption.Name)
        datastore.setSortArtistOption(SortArtistOption.Name)
        datastore.setSortPlaylistOption(SortPlaylistOption.Name)
    }

    /**
     * The values derived from id, such as 1_000L * id, keep each song's fields distinct and in id
     * order.
     */
    private fun song(id: Long, title: String, artist: String, artistId: String, album: String, albumId: String, path: String) =
        MediaItem(id, "$title.mp3", title, artist, artistId, album, albumId, 1_000L * id, "cover", path, id, false)

    /**
     * Five songs. Zed has Blue and Red in Alpha; Amy has Green in Omega, plus Gold and Grey in
     * Beta. The titles and album names drive the sort and search checks below.
     */
    private val library = listOf(
        song(1, "Blue", "Zed", "z", "Alpha", "a1", "/sdcard/Music/Zed/1.mp3"),
        song(2, "Red", "Zed", "z", "Alpha", "a1", "/sdcard/Music/Zed/2.mp3"),
        song(3, "Green", "Amy", "y", "Omega", "a2", "/sdcard/Download/3.mp3"),
        song(4, "Gold", "Amy", "y", "Beta", "a3", "/sdcard/Music/amy/4.mp3"),
        song(5, "Grey", "Amy", "y", "Beta", "a3", "/sdcard/Music/amy/5.mp3"),
    )

    /**
     * Takes the first matching state from the state flow, the current one included. On timeout it
     * throws with the last state, so a failing test shows what it saw.
     */
    private suspend fun <S> ViewModelState<S, *, *, *>.awaitState(check: (S) -> Boolean): S =
        kotlinx.coroutines.withTimeoutOrNull(20_000) { state.first(check) } ?: throw AssertionError("state stayed ${state.value}")

    /**
     * Writes straight to the song DAO.
     */
    private suspend fun insertLibrary() = repository.dataSource.songDao.insertSongs(library)

    /**
     * Waits until the built-in playlists exist, using Just played as the marker.
     */
    private suspend fun playlists() = withTimeout(5_000) {
        repository.playlistsFlow().first { list -> list.any { it.id == Playlist.RECENTLY_PLAYED.id } }
    }

    @Test
    fun songsAlbumsAndArtistsAreListedGroupedAndSortedByTheStoredOption() = runBlocking {
        insertLibrary()
        datastore.setSortAlbumOption(SortAlbumOption.Name)
        datastore.setSortArtistOption(SortArtistOption.Name)

        val home = HomeViewModel(HomeState, HomeDependencies(ioDispatcher, repository))
        // Songs come back equal to the inserted list, in id order.
        val songs = (home.environment as HomeDependencies).repository.songs().first()
        assertEquals(library, songs)

        val albumList = AlbumListViewModel(AlbumListState(), AlbumListEnvironmentImpl(ioDispatcher, datastore, repository))
        albumList.viewModelScope.launch(albumList.environment.scope) { albumList.loadAlbumList() }
        // Three albums sorted by name: Alpha, Beta, Omega.
        val byName = albumList.awaitState { it.albums.size == 3 }.albums
        assertEquals(listOf("Alpha", "Beta", "Omega"), byName.map { it.name })
        // Alpha holds Blue and Red, Beta holds Gold and Grey, and Omega holds Green.
        assertEquals(listOf(2, 2, 1), byName.map { it.songs.size })
        // Changing the stored option re-sorts the live list without relaunching the loader: Amy's
        // Beta and Omega move ahead of Zed's Alpha.
        datastore.setSortAlbumOption(SortAlbumOption.Artist)
        assertEquals(listOf("Amy", "Amy", "Zed"), albumList.awaitState { it.albums.first().artist == "Amy" }.albums.map { it.artist })

        val artistList = ArtistListViewModel(ArtistListState(), ArtistListEnvironmentImpl(ioDispatcher, datastore, repository))
        artistList.viewModelScope.launch(artistList.environment.getDispatcher()) { artistList.loadArtistList() }
        // Two artists, grouped by artistId.
        val artists = artistList.awaitState { it.artists.size == 2 }.artists
        assertEquals(listOf("Amy", "Zed"), artists.map { it.name })
        // Amy has 3 songs across Omega and Beta; Zed has 2 songs in Alpha.
        assertEquals(listOf(3 to 2, 2 to 1), artists.map { it.songs.size to it.albums.size })
        // Renaming Zed to Abe moves it first by name; sorting by count puts Amy (3 songs) first again.
        repository.updateSongs(*library.filter { it.artistId == "z" }.map { it.copy(artist = "Abe") }.toTypedArray())
        assertEquals(listOf("Abe", "Amy"), artistList.awaitState { it.artists.first().name == "Abe" }.artists.map { it.name })
        datastore.setSortArtistOption(SortArtistOption.Count)
        assertEquals(listOf("Amy", "Abe"), artistList.awaitState { it.artists.first().name == "Amy" }.artists.map { it.name })

        // Album and artist details follow the id dispatched by the screen.
        val album = AlbumViewModel(AlbumState(), AlbumEnvironmentImpl(ioDispatcher, repository))
        // The loader starts first, then the id is dispatched; the album appears only once both
        // have run.
        album.viewModelScope.launch(album.environment.dispatcher) { album.loadAlbum() }
        album.dispatch(GetAlbum("a3"))
        // Beta's songs: Gold (4) and Grey (5).
        assertEquals(listOf(4L, 5L), album.awaitState { it.album.id == "a3" }.album.songs.map { it.audioId })

        val artist = ArtistViewModel(ArtistState(), ArtistEnvironmentImpl(ioDispatcher, repository))
        artist.viewModelScope.launch(artist.environment.dispatcher) { artist.loadArtist() }
        artist.dispatch(GetArtist("y"))
        // Omega, which holds song 3, comes before Beta, which holds songs 4 and 5.
        assertEquals(listOf("Omega", "Beta"), artist.awaitState { it.artist.id == "y" }.artist.albums.map { it.name })
    }

    @Test
    fun playlistIsCreatedRenamedFilledThroughTheSelectorAndDeletedAndFavouritesToggle() = runBlocking {
        insertLibrary()
        datastore.setSortPlaylistOption(SortPlaylistOption.Name)
        // Waits for the built-in playlists before creating any, so the count of 4 below is exact.
        playlists()

        val sheet = PlaylistSheetViewModel(PlaylistSheetEnvironmentImpl(ioDispatcher, repository), PlaylistSheetState())
        sheet.viewModelScope.launch(sheet.environment.scope) { sheet.loadPlaylistSheet() }
        // Created out of name order, so only the list's sorting can put Home before Road.
        sheet.dispatch(PlaylistSheetAction.CreatePlaylist("Road"))
        sheet.dispatch(PlaylistSheetAction.CreatePlaylist("Home"))

        val list = PlaylistListViewModel(PlaylistListEnvironment(ioDispatcher, datastore, repository), PlaylistListState())
        list.viewModelScope.launch(list.environment.dispatcher) { list.loadPlaylistList() }
        // The built-in playlists come first, then the user's by name.
        assertEquals(listOf("Favorite", "Just played", "Home", "Road"), list.awaitState { it.playlists.size == 4 }.playlists.map { it.name })
        // road keeps its id after the rename below.
        val road = list.state.value.playlists.single { it.name == "Road" }

        // Rename: the sheet loads the playlist, then saves it under the new name.
        sheet.dispatch(PlaylistSheetAction.GetPlaylist(road.id))
        val loaded = sheet.awaitState { it.playlist.id == road.id }.playlist
        // This changes only playlistName; UpdatePlaylist then saves the loaded playlist under that
        // name.
        sheet.dispatch(PlaylistSheetAction.ChangePlaylistName("Trip"))
        val renamed = loaded.copy(name = sheet.awaitState { it.playlistName == "Trip" }.playlistName)
        sheet.dispatch(PlaylistSheetAction.UpdatePlaylist(renamed))
        // Trip stays last, because it still sorts after Home by name.
        assertEquals(listOf("Favorite", "Just played", "Home", "Trip"), list.awaitState { it.playlists.any { p -> p.name == "Trip" } }.playlists.map { it.name })

        // Fill it through the song selector: the selector lists songs by query and checks those in the playlist.
        val selector = ObreFenViewModel(ObreFenState(), ObreFenEnvironmentImpl(ioDispatcher, repository))
        selector.viewModelScope.launch(selector.environment.dispatcher) { selector.collectSelectorOne() }
        selector.viewModelScope.launch(selector.environment.dispatcher) { selector.collectSelectorTwo() }
        selector.viewModelScope.launch(selector.environment.dispatcher) { selector.collectSelectorThree() }
        // ADD_SONG mode with the playlist set, so adds and removes go to Road.
        selector.dispatch(ObreFenAction.SetObreFenType(MediaType.ADD_SONG))
        selector.dispatch(ObreFenAction.GetPlaylist(road.id))
        // Matching ignores case: gr finds Green and Grey, and no other field in the library
        // contains gr.
        selector.dispatch(ObreFenAction.Search("gr"))
        val found = selector.awaitState { it.query == "gr" && it.songs.size == 2 }.songs
        assertEquals(listOf("Green", "Grey"), found.map { it.title })
        found.forEach { selector.dispatch(ObreFenAction.AddSong(it)) }
        selector.awaitState { it.selectedSong.size == 2 }
        // Both songs were added; removing Green leaves Grey (5).
        selector.dispatch(ObreFenAction.RemoveSong(found[0]))
        assertEquals(listOf(5L), selector.awaitState { it.selectedSong.size == 1 }.selectedSong.map { it.audioId })

        val detail = PlaylistViewModel(PlaylistEnvironment(ioDispatcher, repository), PlaylistState())
        detail.viewModelScope.launch(detail.environment.scope) { detail.collectPlaylistDetails() }
        detail.viewModelScope.launch(detail.environment.scope) { detail.collectPlaylistTracks() }
        // Loads after both collectors are running. The detail shows the new name and the one song
        // that is left.
        detail.load(road.id)
        assertEquals(listOf("Grey"), detail.awaitState { it.playlist.name == "Trip" && it.songs.isNotEmpty() }.songs.map { it.title })

        // Favourites: the selector in favourites mode sets and clears the song row's flag.
        val favourites = ObreFenViewModel(ObreFenState(), ObreFenEnvironmentImpl(ioDispatcher, repository))
        favourites.viewModelScope.launch(favourites.environment.dispatcher) { favourites.collectSelectorThree() }
        favourites.dispatch(ObreFenAction.SetObreFenType(MediaType.ADD_FAVORITE))
        favourites.dispatch(ObreFenAction.GetPlaylist(Playlist.FAVORITES.id))
        favourites.dispatch(ObreFenAction.AddSong(library[0]))
        assertEquals(listOf(1L), favourites.awaitState { it.selectedSong.isNotEmpty() }.selectedSong.map { it.audioId })
        // Waits until the repository's songs flow shows song 1 flagged as favourite.
        assertEquals(true, withTimeout(5_000) { repository.songs().first { s -> s.single { it.audioId == 1L }.isFavorite } }.isNotEmpty())
        favourites.dispatch(ObreFenAction.RemoveSong(library[0]))
        favourites.awaitState { it.selectedSong.isEmpty() }
        // Then waits until the flag clears again.
        assertEquals(false, withTimeout(5_000) { repository.songs().first { s -> !s.single { it.audioId == 1L }.isFavorite } }.single { it.audioId == 1L }.isFavorite)

        // Delete: the sheet loads the playlist and removes it; the built-in ones stay.
        val delete = DeletePlaylistViewModel(DeletePlaylistState(), DeletePlaylistEnvironmentImpl(ioDispatcher, repository))
        // The loader starts first, so the GetPlaylist result reaches state.
        delete.viewModelScope.launch(delete.environment.dispatcher) { delete.loadDeletePlaylist() }
        delete.dispatch(DeletePlaylistAction.GetPlaylist(road.id))
        // Deletes the playlist as it is held in state, once it has loaded.
        delete.dispatch(DeletePlaylistAction.DeletePlaylist(delete.awaitState { it.playlist.id == road.id }.playlist))
        delete.dispatch(DeletePlaylistAction.DeletePlaylist(Playlist.FAVORITES))
        // Three playlists are left: Trip is gone, and the built-in ones remain, Favorite included,
        // even after the attempt to delete it.
        assertEquals(listOf("Favorite", "Just played", "Home"), list.awaitState { it.playlists.size == 3 }.playlists.map { it.name })
    }

    @Test
    fun sortSheetStoresItsChoiceAndSearchFindsSongsAlbumsAndArtists() = runBlocking {
        val sort = SortSheetViewModel(SortSheetState(), SortSheetEnvironmentImpl(ioDispatcher, datastore))
        // Each collector mirrors one stored option into the sheet's state; all four start before
        // any dispatch.
        listOf(sort::collectSortOne, sort::collectSortTwo, sort::collectSortThree, sort::collectSortFour).forEach { collect ->
            sort.viewModelScope.launch(sort.environment.dispatcher()) { collect() }
        }
        sort.dispatch(SortSheetAction.SetSortSongOption(SortSongOption.ARTIST))
        sort.dispatch(SortSheetAction.SetSortAlbumOption(SortAlbumOption.Artist))
        sort.dispatch(SortSheetAction.SetSortArtistOption(SortArtistOption.Count))
        sort.dispatch(SortSheetAction.SetSortPlaylistOption(SortPlaylistOption.Count))
        // One equality check covers all four options at once.
        val expected = SortSheetState(SortSongOption.ARTIST, SortAlbumOption.Artist, SortArtistOption.Count, SortPlaylistOption.Count)
        assertEquals(expected, sort.awaitState { it == expected })
        // The choice is also written to the datastore, which close puts back afterwards.
        assertEquals(SortSongOption.ARTIST, datastore.sortSongFlow.first())
        assertEquals(SortPlaylistOption.Count, datastore.sortPlaylistFlow.first())

        insertLibrary()
        val search = SearchViewModel(SearchState(), SearchEnvironment(ioDispatcher, repository))
        val env = search.environment
        // Four collectors: one for the query and one for each of the three result kinds.
        search.viewModelScope.launch(env.dispatcher()) { app.search.flow.SearchQueryCollector(search).collect() }
        search.viewModelScope.launch(env.dispatcher()) { app.search.flow.ArtistsCollector(search).collect() }
        search.viewModelScope.launch(env.dispatcher()) { app.search.flow.AlbumsCollector(search).collect() }
        search.viewModelScope.launch(env.dispatcher()) { app.search.flow.SongsCollector(search).collect() }
        // Results are filtered when the query changes; type until the library has loaded, "e" last.
        // Each query is taken before the next is typed (a search runs in its own coroutine).
        var typed = 0
        withTimeout(5_000) {
            while (search.state.value.songs.isEmpty() || search.state.value.query != "e") {
                // Alternates between E and e, so each step changes the query; the loop ends on a
                // lowercase e once the songs have loaded.
                val query = if (typed++ % 2 == 0) "E" else "e"
                search.search(SearchAction(query))
                // Waits until each query has been taken before typing the next.
                search.awaitState { it.query == query }
                kotlinx.coroutines.delay(100)
            }
        }
        // Ignoring case, e matches Blue, Red, Green and Grey by title, Zed by name, and Omega and
        // Beta by album; Gold, Amy and Alpha contain no e.
        val found = search.awaitState { it.query == "e" && it.songs.size == 4 && it.artists.map { a -> a.name } == listOf("Zed") && it.albums.size == 2 }
        assertEquals(listOf("Blue", "Red", "Green", "Grey"), found.songs.map { it.title })
        assertEquals(listOf("Omega", "Beta"), found.albums.map { it.name })
        assertEquals(listOf("Zed"), found.artists.map { it.name })
        // AM matches only Amy: no title or album name contains am.
        search.search(SearchAction("AM"))
        val amy = search.awaitState { it.query == "AM" && it.artists.map { a -> a.name } == listOf("Amy") && it.songs.isEmpty() && it.albums.isEmpty() }
        assertEquals(listOf("Amy"), amy.artists.map { it.name })
        assertEquals(emptyList<String>(), amy.songs.map { it.title } + amy.albums.map { it.name })
        // A song added while "AM" stands is found without typing again.
        repository.dataSource.songDao.insertSongs(listOf(song(6, "Amber", "Zed", "z", "Alpha", "a1", "/sdcard/Music/Zed/6.mp3")))
        val amber = search.awaitState { it.query == "AM" && it.songs.isNotEmpty() }
        assertEquals(listOf("Amber"), amber.songs.map { it.title })
    }
}
