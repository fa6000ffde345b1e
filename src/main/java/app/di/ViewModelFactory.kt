/*
 * Maps view model class names to providers and builds those view models on demand. Twenty-one
 * providers share one SwitchingProvider class that stores a numeric id, and getHiltViewModelMap
 * pairs each class name with either one of them or a provider held by the component. When get
 * runs, the id picks a branch. The branch pulls a dispatcher, the datastore, the repository or an
 * API from the component, wraps them in an environment and pairs that with a new state. In most
 * branches it then launches the model's loading or collecting coroutines and returns the model
 * without waiting for them.
 */
package app.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.album.AlbumEnvironmentImpl
import albumlist.AlbumListEnvironmentImpl
import app.album.AlbumListState
import app.album.AlbumState
import artist.ArtistEnvironmentImpl
import app.artist.list.ArtistListEnvironmentImpl
import app.artist.list.ArtistListState
import app.ui.preview.ArtistState
import app.datastore2.AppDatastore
import app.history.PlayHistoryDao
import app.ui.playlist2.PlaylistState
import app.playlist.PlaylistState as PlaylistSheetState
import app.playlist.PlaylistSheetEnvironment
import app.playlist.PlaylistSheetEnvironmentImpl
import app.playlist.list.PlaylistListState
import app.home.HomeDependencies
import app.home.HomeState
import app.search.SearchEnvironment
import app.search.flow.SearchState
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistEnvironmentImpl
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistState
import environment.PlaylistEnvironment
import obrefen.ObreFenEnvironmentImpl
import obrefen.ui.ObreFenState
import playlist.PlaylistListEnvironment
import sortsheet.SortSheetEnvironmentImpl
import sortsheet.SortSheetState
import app.ui.sheet.MusicPlayerSheetState
import com.google.common.collect.ImmutableMap
import com.brisania.basic_library.network.discover.JamendoApi
import com.brisania.basic_library.network.lyrics.LyricsApi
import com.brisania.musicplayer.feature.album.album.AlbumViewModel
import com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel
import com.brisania.musicplayer.feature.artist.artist.ArtistViewModel
import com.brisania.musicplayer.feature.artist.artist_list.ArtistListViewModel
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import com.brisania.musicplayer.feature.home.HomeViewModel
import com.brisania.musicplayer.feature.lyrics.LyricsViewModel
import com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel
import app.cyvovia.environment.CyvoviaEnvironmentImpl
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel
import com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistViewModel
import com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel
import com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel
import com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import com.brisania.musicplayer.feature.search.SearchViewModel
import com.brisania.musicplayer.feature.setting.SettingViewModel
import com.brisania.musicplayer.feature.song_selector.ObreFenViewModel
import com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel
import com.brisania.musicplayer.feature.stats.StatsViewModel
import com.brisania.musicplayer.foundation.localized.LocalizedViewModel
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel
import app.localized.LocalizedState
import app.setting.SettingState
import app.uimode.UiModeEnvironmentImpl
import app.uimode.UiModeState
import history.PlayHistoryManager
import localized.LocalizedEnvironmentImpl
import scan.options.ScanOptionsEnvironment
import scanoptions.ScanOptionsState
import settingenv.SettingEnvironmentImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import app.alarm.SongAlarmManager
import app.repository.AlbumRepository as Repository
import helpermodule.provideIoDispatcher
import music.player.sheet.MusicPlayerSheetEnvironment
import app.ui.sheet.collectSheetState
import app.ui.sheet.collectSheetPlayback
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Holds the component that every branch draws its dependencies from, plus one provider for each
 * view model it builds itself. The providers are created as fields, so they exist before
 * getHiltViewModelMap can hand them out.
 */
class ViewModelFactory(
        val component: ApplicationComponent,
        retainedComponent: ActivityRetainedComponentImpl) :
  ViewModelFactoryBase() {
  /**
   * Each provider field carries the id that SwitchingProvider.get switches on. Ids 0 to 20 must
   * match the branches there. Swapping two numbers builds the wrong model under a class name, and
   * an id with no branch ends in AssertionError.
   */
  val albumListProvider: Provider<ViewModel> = SwitchingProvider(component, this, 0)

  val albumProvider: Provider<ViewModel> = SwitchingProvider(component, this, 1)

  val artistListProvider: Provider<ViewModel> = SwitchingProvider(component, this, 2)

  val artistProvider: Provider<ViewModel> = SwitchingProvider(component, this, 3)

  val deletePlaylistProvider: Provider<ViewModel> = SwitchingProvider(component, this, 4)

  val discoverProvider: Provider<ViewModel> = SwitchingProvider(component, this, 5)

  val homeProvider: Provider<ViewModel> = SwitchingProvider(component, this, 6)

  val localizedProvider: Provider<ViewModel> = SwitchingProvider(component, this, 7)

  val lyricsProvider: Provider<ViewModel> = SwitchingProvider(component, this, 8)

  val musicPlayerSheetProvider: Provider<ViewModel> = SwitchingProvider(component, this, 9)

  /**
   * Id 10 is the only branch that hands its view model a context directly, besides the context
   * inside the environment.
   */
  val cyvoviaProvider: Provider<ViewModel> = SwitchingProvider(component, this, 10)

  val playlistListProvider: Provider<ViewModel> = SwitchingProvider(component, this, 11)

  val playlistSheetProvider: Provider<ViewModel> = SwitchingProvider(component, this, 12)

  val playlistProvider: Provider<ViewModel> = SwitchingProvider(component, this, 13)

  val scanOptionsProvider: Provider<ViewModel> = SwitchingProvider(component, this, 14)

  val searchProvider: Provider<ViewModel> = SwitchingProvider(component, this, 15)

  val settingProvider: Provider<ViewModel> = SwitchingProvider(component, this, 16)

  val obreFenProvider: Provider<ViewModel> = SwitchingProvider(component, this, 17)

  val sortSheetProvider: Provider<ViewModel> = SwitchingProvider(component, this, 18)

  val statsProvider: Provider<ViewModel> = SwitchingProvider(component, this, 19)

  /**
   * Id 20 is the highest in use. A new view model built here needs id 21, a matching branch in get
   * and an entry in the map below.
   */
  val uiModeProvider: Provider<ViewModel> = SwitchingProvider(component, this, 20)

  /**
   * Builds a new map on every call. Twenty-one entries use the local providers. Four entries, for
   * AdsViewModel, DeviceViewModel, FirebaseViewModel and InAppViewModel, use providers held by the
   * component. That gives 25 entries, matching the expected size. Keys are fully qualified class
   * names, so a renamed or moved view model needs its string changed too. A key entered twice
   * makes ImmutableMap's build throw IllegalArgumentException.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> {
    // Rejects a negative expected size before creating the builder.
    val builder: ImmutableMap.Builder<String, Provider<ViewModel>> =
        ImmutableMap.builderWithExpectedSize(25)
    // The component-held providers are cast without a check. Because generics are erased, this
    // cast cannot fail here, so a provider of the wrong type would only fail where its result is
    // used.
    builder.put("com.brisania.basic_library.monetizationads.presentation.AdsViewModel",
        component.adsViewModel as Provider<ViewModel>)
    builder.put("com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel",
        albumListProvider)
    builder.put("com.brisania.musicplayer.feature.album.album.AlbumViewModel", albumProvider)
    builder.put("com.brisania.musicplayer.feature.artist.artist_list.ArtistListViewModel",
        artistListProvider)
    builder.put("com.brisania.musicplayer.feature.artist.artist.ArtistViewModel",
        artistProvider)
    builder.put("com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistViewModel",
        deletePlaylistProvider)
    builder.put("com.brisania.basic_library.devicerepo.presentation.DeviceViewModel",
        component.deviceViewModel as Provider<ViewModel>)
    builder.put("com.brisania.musicplayer.feature.discover.DiscoverViewModel",
        discoverProvider)
    builder.put("com.brisania.musicplayer.firebase.presentation.FirebaseViewModel",
        component.firebaseViewModel as Provider<ViewModel>)
    builder.put("com.brisania.musicplayer.feature.home.HomeViewModel", homeProvider)
    builder.put("com.brisania.basic_library.inappads.presentation.InAppViewModel",
        component.inAppViewModel as Provider<ViewModel>)
    builder.put("com.brisania.musicplayer.foundation.localized.LocalizedViewModel",
        localizedProvider)
    builder.put("com.brisania.musicplayer.feature.lyrics.LyricsViewModel", lyricsProvider)
    builder.put("com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel",
        musicPlayerSheetProvider)
    builder.put("com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel",
        cyvoviaProvider)
    builder.put("com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel",
        playlistListProvider)
    builder.put("com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel",
        playlistSheetProvider)
    builder.put("com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel",
        playlistProvider)
    builder.put("com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel",
        scanOptionsProvider)
    builder.put("com.brisania.musicplayer.feature.search.SearchViewModel", searchProvider)
    builder.put("com.brisania.musicplayer.feature.setting.SettingViewModel", settingProvider)
    builder.put("com.brisania.musicplayer.feature.song_selector.ObreFenViewModel",
        obreFenProvider)
    builder.put("com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel",
        sortSheetProvider)
    builder.put("com.brisania.musicplayer.feature.stats.StatsViewModel", statsProvider)
    builder.put("com.brisania.musicplayer.foundation.uimode.UiModeViewModel", uiModeProvider)
    // LazyClassKeyMap wraps the string-keyed map so that callers can look up a Class; the lookup
    // matches on the class name, so the table is built without loading any view model class.
    return LazyClassKeyMap.of(builder.build())
  }

  // No view model here takes assisted arguments.
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

  // Builds the view model selected by id.
  class SwitchingProvider<T>(
          val component: ApplicationComponent,
          val owner: ViewModelFactory,
          val id: Int) :
    Provider<T> {
    // Each call constructs a new environment, state and view model, and nothing is cached here.
    // Any sharing between calls depends on what the component's providers return. The result is
    // cast to T without a check, and every field above uses T as ViewModel. An id outside 0 to 20
    // throws AssertionError carrying that id.
    override fun get(): T {
      when (id) {
        // Album list. The coroutine is launched in viewModelScope, so it is cancelled when the
        // model is cleared. The environment's scope is passed as the coroutine context, so it
        // decides where loadAlbumList runs instead of viewModelScope's default main dispatcher.
        0 -> {
          // provideIoDispatcher is called again in each branch and on each call, always from the
          // same dispatcherSource.
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          // The datastore comes from a static helper that takes the component itself, while the
          // repository comes through repositoryProvider.
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val repository: Repository = component.repositoryProvider.get()
          val environment: AlbumListEnvironmentImpl = AlbumListEnvironmentImpl(ioDispatcher,
              datastore, repository)
          val state: AlbumListState = AlbumListState()
          val model: AlbumListViewModel = AlbumListViewModel(state, environment)
          model.viewModelScope.launch(model.environment.scope) {
            model.loadAlbumList()
          }
          // launch does not wait, so the model is returned at once and a caller may first see the
          // empty AlbumListState.
          return model as T
        }
        // The album and artist detail branches (ids 1 and 3) differ from the list branches only in
        // skipping the datastore and calling their own load method.
        1 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: AlbumEnvironmentImpl = AlbumEnvironmentImpl(ioDispatcher, repository)
          val state: AlbumState = AlbumState()
          val model: AlbumViewModel = AlbumViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.loadAlbum()
          }
          return model as T
        }
        2 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val repository: Repository = component.repositoryProvider.get()
          val environment: ArtistListEnvironmentImpl = ArtistListEnvironmentImpl(ioDispatcher,
              datastore, repository)
          val state: ArtistListState = ArtistListState()
          val model: ArtistListViewModel = ArtistListViewModel(state, environment)
          // This environment exposes its dispatcher through getDispatcher() rather than a
          // property, and loadArtistList runs there.
          model.viewModelScope.launch(model.environment.getDispatcher()) {
            model.loadArtistList()
          }
          return model as T
        }
        3 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: ArtistEnvironmentImpl = ArtistEnvironmentImpl(ioDispatcher, repository)
          val state: ArtistState = ArtistState()
          val model: ArtistViewModel = ArtistViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.loadArtist()
          }
          return model as T
        }
        // Delete-playlist has the same shape as the album branch: dispatcher and repository, a new
        // state and one load on the environment's dispatcher.
        4 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: DeletePlaylistEnvironmentImpl = DeletePlaylistEnvironmentImpl(
              ioDispatcher, repository)
          val state: DeletePlaylistState = DeletePlaylistState()
          val model: DeletePlaylistViewModel = DeletePlaylistViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.loadDeletePlaylist()
          }
          return model as T
        }
        // Discover and lyrics (ids 5 and 8) take only an API from the component and start no
        // coroutine here.
        5 -> return DiscoverViewModel(component.jamendoApi.get()) as T
        6 -> {
          val dispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val dependencies: HomeDependencies = HomeDependencies(dispatcher, repository)
          // HomeState is used as a value without a constructor call, so every HomeViewModel starts
          // from that same instance. Nothing is launched here, unlike the other branches that
          // build an environment.
          val initialState: HomeState = HomeState
          return HomeViewModel(initialState, dependencies) as T
        }
        7 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          // The application context comes from the Hilt ApplicationContextModule factory.
          val context: Context =
                  ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val environment: LocalizedEnvironmentImpl = LocalizedEnvironmentImpl(ioDispatcher,
              context, datastore)
          val state: LocalizedState = LocalizedState()
          val model: LocalizedViewModel = LocalizedViewModel(state, environment)
          // No context is passed to launch, so loadLocalized starts on viewModelScope's main
          // dispatcher rather than on the I/O dispatcher held by the environment.
          model.viewModelScope.launch {
            model.loadLocalized()
          }
          return model as T
        }
        8 -> return LyricsViewModel(component.lyricsApi.get()) as T
        // The sheet model starts two independent collectors in the same context. They run side by
        // side, and each ends only when it returns or the model is cleared.
        9 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val player: SongAlarmManager = component.songAlarmManager.get()
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val repository: Repository = component.repositoryProvider.get()
          val environment: MusicPlayerSheetEnvironment =
                  MusicPlayerSheetEnvironment(ioDispatcher, player, datastore, repository)
          // Each sheet model gets its own state. The environment receives the dispatcher, the
          // alarm manager, the datastore and the repository in that constructor order.
          val dependencies: MusicPlayerSheetState = MusicPlayerSheetState()
          val model: MusicPlayerSheetViewModel =
                  MusicPlayerSheetViewModel(dependencies, environment)
          model.viewModelScope.launch(model.environment.scope) {
            model.collectSheetState()
          }
          model.viewModelScope.launch(model.environment.scope) {
            model.collectSheetPlayback()
          }
          return model as T
        }
        // The context is fetched twice from the same module: one copy goes straight to the view
        // model and the other into the environment. No coroutine is launched here.
        10 -> {
          val context1: Context =
                  ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val context2: Context =
                  ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val repository: Repository = component.repositoryProvider.get()
          val environment: CyvoviaEnvironmentImpl = CyvoviaEnvironmentImpl(ioDispatcher,
              context2, datastore, repository)
          return CyvoviaViewModel(context1, environment) as T
        }
        11 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val repository: Repository = component.repositoryProvider.get()
          val environment: PlaylistListEnvironment = PlaylistListEnvironment(ioDispatcher,
              datastore, repository)
          val state: PlaylistListState = PlaylistListState()
          // Here, and in ids 12 and 13, the environment comes before the state, which is the
          // reverse of the other branches' constructor order.
          val model: PlaylistListViewModel = PlaylistListViewModel(environment, state)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.loadPlaylistList()
          }
          return model as T
        }
        12 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: PlaylistSheetEnvironment = PlaylistSheetEnvironmentImpl(ioDispatcher,
              repository)
          // PlaylistSheetState is an import alias for app.playlist.PlaylistState, a different type
          // from the app.ui.playlist2.PlaylistState used by id 13.
          val state: PlaylistSheetState = PlaylistSheetState()
          val model: PlaylistSheetViewModel = PlaylistSheetViewModel(environment, state)
          model.viewModelScope.launch(model.environment.scope) {
            model.loadPlaylistSheet()
          }
          return model as T
        }
        13 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: PlaylistEnvironment = PlaylistEnvironment(ioDispatcher,
              repository)
          // Details and tracks are collected in two separate coroutines, so neither waits for the
          // other.
          val state: PlaylistState = PlaylistState()
          val model: PlaylistViewModel = PlaylistViewModel(environment, state)
          model.viewModelScope.launch(model.environment.scope) {
            model.collectPlaylistDetails()
          }
          model.viewModelScope.launch(model.environment.scope) {
            model.collectPlaylistTracks()
          }
          return model as T
        }
        14 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val environment: ScanOptionsEnvironment = ScanOptionsEnvironment(ioDispatcher,
              datastore)
          // Both constructor flags start as true until the two collectors launched next update the
          // state.
          val state: ScanOptionsState = ScanOptionsState(true, true)
          val model: ScanOptionsViewModel = ScanOptionsViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.collectScanFirst()
          }
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.collectScanSecond()
          }
          return model as T
        }
        15 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: SearchEnvironment = SearchEnvironment(ioDispatcher, repository)
          val state: SearchState = SearchState()
          val model: SearchViewModel = SearchViewModel(state, environment)
          // dispatcher() is called once per launch. Each of the four collector objects wraps the
          // same model and runs in its own coroutine, so a collector that suspends does not hold
          // up the other three.
          model.viewModelScope.launch(model.environment.dispatcher()) {
            app.search.flow.SearchQueryCollector(model).collect()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            app.search.flow.ArtistsCollector(model).collect()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            app.search.flow.AlbumsCollector(model).collect()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            app.search.flow.SongsCollector(model).collect()
          }
          return model as T
        }
        // Settings follow the single-load pattern: one loadSettings run on the environment's
        // dispatcher.
        16 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val environment: SettingEnvironmentImpl = SettingEnvironmentImpl(ioDispatcher, datastore)
          val state: SettingState = SettingState()
          val model: SettingViewModel = SettingViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.loadSettings()
          }
          return model as T
        }
        // Three collectors run concurrently on the environment's dispatcher, each launched
        // separately.
        17 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val repository: Repository = component.repositoryProvider.get()
          val environment: ObreFenEnvironmentImpl = ObreFenEnvironmentImpl(ioDispatcher,
              repository)
          val state: ObreFenState = ObreFenState()
          val model: ObreFenViewModel = ObreFenViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.collectSelectorOne()
          }
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.collectSelectorTwo()
          }
          model.viewModelScope.launch(model.environment.dispatcher) {
            model.collectSelectorThree()
          }
          return model as T
        }
        // Four sort collectors, each in its own coroutine on the environment's dispatcher, all
        // cancelled together when the model is cleared.
        18 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val environment: SortSheetEnvironmentImpl = SortSheetEnvironmentImpl(ioDispatcher,
              datastore)
          val state: SortSheetState = SortSheetState()
          val model: SortSheetViewModel = SortSheetViewModel(state, environment)
          model.viewModelScope.launch(model.environment.dispatcher()) {
            model.collectSortOne()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            model.collectSortTwo()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            model.collectSortThree()
          }
          model.viewModelScope.launch(model.environment.dispatcher()) {
            model.collectSortFour()
          }
          return model as T
        }
        // Stats needs no dispatcher and no environment. The DAO is wrapped in a PlayHistoryManager
        // and passed straight to the view model, and no coroutine is started.
        19 -> {
          val dao: PlayHistoryDao = component.playHistoryDao.get()
          val state: PlayHistoryManager = PlayHistoryManager(dao)
          return StatsViewModel(state) as T
        }
        20 -> {
          val ioDispatcher: CoroutineDispatcher = provideIoDispatcher(component.dispatcherSource)
          val datastore: AppDatastore = ApplicationComponent.provideDatastore(component)
          val environment: UiModeEnvironmentImpl = UiModeEnvironmentImpl(ioDispatcher, datastore)
          val state: UiModeState = UiModeState()
          val model: UiModeViewModel = UiModeViewModel(state, environment)
          // As in id 7, no context is passed, so observeUiMode begins on viewModelScope's main
          // dispatcher.
          model.viewModelScope.launch {
            model.observeUiMode()
          }
          return model as T
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
