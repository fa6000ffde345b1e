/*
 * Hand-written dependency graph for the app. Each Provider field is made by
 * ViewSizeHelper.providerFor from this component and a number, and ComponentProvider.get has one
 * branch per number that builds the matching type, pulling that type's own dependencies through
 * the other fields. A request therefore walks a chain: for example, InAppViewModel needs the API
 * from 15, which needs the Retrofit from 16, which needs the OkHttpClient from 17. The branches
 * read the constructor's modules, and the overridden base methods expose the graph to activities
 * and services.
 */
package app.di

import ads.consent.AdMobService
import ads.consent.MetaAdService
import app.alarm.SongAlarmManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StrictMode
import androidx.room.Room
import com.google.common.collect.ImmutableSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.brisania.basic_library.devicerepo.presentation.DeviceViewModel
import com.brisania.basic_library.inappads.data.AppDatabase
import com.brisania.basic_library.inappads.presentation.InAppViewModel
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.basic_library.network.discover.JamendoApi
import com.brisania.basic_library.network.lyrics.LyricsApi
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import com.brisania.musicplayer.firebase.presentation.FirebaseViewModel
import com.brisania.musicplayer.runtime.MusicPlayerCompose
import app.datastore2.AppDatastore
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import databasemodule.DatabaseModule
import databasemodule.PlaylistDaoProvider
import databasemodule.RoomModule
import databasemodule.SongDaoProvider
import datasource.LocalDatasource
import app.device.DeviceRepository
import app.firebase2.FcmServiceHelper
import app.firebase2.RemoteConfigManager
import app.firebase2.RemoteConfigStore
import helpermodule.HelperModule
import app.history.PlayHistoryDao
import inappremote.InAppApi
import inappremote.InAppRepository
import app.data.device.DeviceApi
import network.OkHttpClientBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import playlist.data.PlaylistDao
import preferences.AppSharedPreferences
import app.repository.AlbumRepository
import repositorymodule.RepositoryModule
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import sharedmodule.SharedModule
import song.SongDao
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Singleton graph built by hand. ComponentProvider.get constructs a new object on each call,
 * except for the Crashlytics instance and the shared cyvovia database.
 */
class ApplicationComponent(
    val contextModule: ApplicationContextModule,
    val databaseModule: DatabaseModule,
    val sharedModule: SharedModule,
    val roomModule: RoomModule,
    val localDataModule: RepositoryModule,
    val helperModule: HelperModule
) : SingletonComponentBase() {

    /**
     * Handed to every provider and builder so each can reach the modules and sibling providers of
     * this one instance.
     */
    val self: ApplicationComponent = this

    /**
     * The number given with each field matches the ComponentProvider.get branch that builds its
     * type (0 is FcmServiceHelper, 13 InAppViewModel), so renumbering one side means renumbering
     * the other; the fields are not in numeric order.
     */
    val defaultFirebaseMessagingServiceHelper: Provider<FcmServiceHelper> = ViewSizeHelper.providerFor(self, 0)
    val sharedPreferencesHelper: Provider<RemoteConfigStore> = ViewSizeHelper.providerFor(self, 3)
    val firebaseRemoteConfigHelper: Provider<RemoteConfigManager> = ViewSizeHelper.providerFor(self, 2)
    val firebaseViewModel: Provider<FirebaseViewModel> = ViewSizeHelper.providerFor(self, 1)
    val songDao: Provider<SongDao> = ViewSizeHelper.providerFor(self, 6)
    val playlistDao: Provider<PlaylistDao> = ViewSizeHelper.providerFor(self, 7)
    val localDatasource: Provider<LocalDatasource> = ViewSizeHelper.providerFor(self, 5)
    val albumRepository: Provider<AlbumRepository> = ViewSizeHelper.providerFor(self, 4)
    val context: Provider<Context> = ViewSizeHelper.providerFor(self, 10)
    val adMobService: Provider<AdMobService> = ViewSizeHelper.providerFor(self, 9)
    val metaAdService: Provider<MetaAdService> = ViewSizeHelper.providerFor(self, 11)
    val sharedPreferences: Provider<AppSharedPreferences> = ViewSizeHelper.providerFor(self, 12)
    val adsViewModel: Provider<AdsViewModel> = ViewSizeHelper.providerFor(self, 8)
    val inAppDatabase: Provider<AppDatabase> = ViewSizeHelper.providerFor(self, 14)
    val okHttpClient: Provider<OkHttpClient> = ViewSizeHelper.providerFor(self, 17)
    val inAppRetrofit: Provider<Retrofit> = ViewSizeHelper.providerFor(self, 16)
    val inAppApi: Provider<InAppApi> = ViewSizeHelper.providerFor(self, 15)
    val firebaseCrashlytics: Provider<FirebaseCrashlytics> = ViewSizeHelper.providerFor(self, 18)
    val inAppViewModel: Provider<InAppViewModel> = ViewSizeHelper.providerFor(self, 13)
    val westerlyLibs: Provider<Retrofit> = ViewSizeHelper.providerFor(self, 21)
    val installApi: Provider<DeviceApi> = ViewSizeHelper.providerFor(self, 20)
    val deviceViewModel: Provider<DeviceViewModel> = ViewSizeHelper.providerFor(self, 19)
    val jamendoRetrofit: Provider<Retrofit> = ViewSizeHelper.providerFor(self, 23)
    val jamendoApi: Provider<JamendoApi> = ViewSizeHelper.providerFor(self, 22)
    val lyricsRetrofit: Provider<Retrofit> = ViewSizeHelper.providerFor(self, 25)
    val lyricsApi: Provider<LyricsApi> = ViewSizeHelper.providerFor(self, 24)
    val songAlarmManager: Provider<SongAlarmManager> = ViewSizeHelper.providerFor(self, 26)
    val playHistoryDao: Provider<PlayHistoryDao> = ViewSizeHelper.providerFor(self, 27)

    // Names ViewModelFactory reaches the graph by: the module behind the IO dispatcher
    // (helpermodule.provideIoDispatcher) and the repository.
    val dispatcherSource: HelperModule get() = helperModule
    /**
     * Returns the albumRepository Provider object itself, so a get through either name runs branch
     * 4.
     */
    val repositoryProvider: Provider<AlbumRepository> get() = albumRepository

    override fun injectMusicPlayerCompose(musicPlayerCompose: MusicPlayerCompose) {
        firebaseViewModel.get()
    }

    override fun firebaseMessagingServiceHelper(): FcmServiceHelper {
        return defaultFirebaseMessagingServiceHelper.get()
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Each call returns a new builder bound to this component, which is how activity-retained
     * scopes reach the singleton providers.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilderImpl(self)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilderImpl(self)
    }

    /**
     * An index outside 0 to 27 throws AssertionError. The cast to T is unchecked, so an index that
     * does not match the field's declared type fails later with ClassCastException where the value
     * is used, not here.
     */
    class ComponentProvider<T>(private val component: ApplicationComponent, private val index: Int) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (index) {
                0 -> {
                    // Branches 0, 3, 6, 7, 26 and 27 read the context straight from contextModule
                    // rather than going through the context provider at 10.
                    return FcmServiceHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)) as T
                }

                1 -> {
                    // Built from three providers. RemoteConfigManager in branch 2 asks for a
                    // RemoteConfigStore of its own, so one call here constructs two separate
                    // RemoteConfigStore objects.
                    return FirebaseViewModel(
                        component.defaultFirebaseMessagingServiceHelper.get(),
                        component.firebaseRemoteConfigHelper.get(),
                        component.sharedPreferencesHelper.get()
                    ) as T
                }

                2 -> {
                    return RemoteConfigManager(component.sharedPreferencesHelper.get()) as T
                }

                3 -> {
                    return RemoteConfigStore(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)) as T
                }

                4 -> {
                    // The repository chain runs 4 to 5 to 6 and 7: the LocalDatasource gets both
                    // DAOs from RoomModule's providers with the application context.
                    return AlbumRepository(component.localDatasource.get()) as T
                }

                5 -> {
                    return LocalDatasource(component.songDao.get(), component.playlistDao.get()) as T
                }

                6 -> {
                    return SongDaoProvider.provide(
                        component.roomModule,
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    ) as T
                }

                7 -> {
                    return PlaylistDaoProvider.provide(
                        component.roomModule,
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    ) as T
                }

                8 -> {
                    // AdMobService and MetaAdService both receive the context from branch 10.
                    return AdsViewModel(component.adMobService.get(), component.metaAdService.get(), component.sharedPreferences.get()) as T
                }

                9 -> {
                    return AdMobService(component.context.get()) as T
                }

                10 -> {
                    return ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule) as T
                }

                11 -> {
                    return MetaAdService(component.context.get()) as T
                }

                12 -> {
                    val context = component.context.get()
                    val preferences = AppSharedPreferences(context)
                    context.getSharedPreferences("remote_config_prefs", Context.MODE_PRIVATE)
                    context.getSharedPreferences("fcm_token", Context.MODE_PRIVATE)
                    return preferences as T
                }

                13 -> {
                    val context = component.context.get()
                    val database = component.inAppDatabase.get()
                    // checkNotNullFromProvides throws NullPointerException if appInfoDao returns
                    // null, so a missing DAO fails here rather than inside the repository.
                    val appInfoDao = Preconditions.checkNotNullFromProvides(database.appInfoDao())
                    val inAppApi = component.inAppApi.get()
                    // The API comes through 15, 16 and 17, so each InAppViewModel gets a newly
                    // built Retrofit and OkHttpClient along with a new database handle from 14.
                    val repository = InAppRepository(context, appInfoDao, inAppApi)
                    component.firebaseCrashlytics.get()
                    return InAppViewModel(repository) as T
                }

                14 -> {
                    // Built on the Application object; this branch keeps no reference, so each
                    // call opens another AppDatabase handle on the same inappadscompose.db file.
                    val builder = Room.databaseBuilder(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.contextModule),
                        AppDatabase::class.java,
                        "inappadscompose.db"
                    )
                    // Without this, Room throws IllegalStateException when a DAO query runs on the
                    // main thread.
                    builder.allowMainThreadQueries()
                    return builder.build() as T
                }

                15 -> {
                    // Retrofit.create returns a runtime implementation of the InAppApi interface
                    // whose calls go to the base URL set in branch 16.
                    return component.inAppRetrofit.get().create(InAppApi::class.java) as T
                }

                16 -> {
                    // Uses the logging, timeout-configured client from branch 17 with
                    // InAppApi.BASE_URL.
                    return getRetrofit(
                        component.okHttpClient.get(),
                        component.context.get(),
                        InAppApi.BASE_URL
                    ) as T
                }

                17 -> {
                    return getOkHttpClient(component.context.get()) as T
                }

                18 -> {
                    return FirebaseCrashlytics.getInstance() as T
                }

                19 -> {
                    // DeviceRepository is built inline rather than through a provider, from the
                    // DeviceApi of branch 20 (created from the westerlyLibs Retrofit of 21) and
                    // the context.
                    return DeviceViewModel(
                        DeviceRepository(
                            component.installApi.get(),
                            component.context.get()
                        )
                    ) as T
                }

                20 -> {
                    return component.westerlyLibs.get().create(DeviceApi::class.java) as T
                }

                21 -> {
                    return getRetrofit(
                        component.okHttpClient.get(),
                        component.context.get(),
                        app.data.device.DeviceApi.BASE_URL
                    ) as T
                }

                22 -> {
                    return component.jamendoRetrofit.get().create(JamendoApi::class.java) as T
                }

                23 -> {
                    // No client is set here, so Retrofit supplies a default OkHttpClient without
                    // the logging interceptor or the timeouts of getOkHttpClient; with no Scalars
                    // converter, every body type goes through Gson.
                    val builder = Retrofit.Builder()
                    builder.baseUrl(JamendoApi.BASE_URL)
                    builder.addConverterFactory(GsonConverterFactory.create(Gson()))
                    return builder.build() as T
                }

                24 -> {
                    return component.lyricsRetrofit.get().create(LyricsApi::class.java) as T
                }

                25 -> {
                    val builder = Retrofit.Builder()
                    // Same setup as branch 23, against LyricsApi.BASE_URL.
                    builder.baseUrl(LyricsApi.BASE_URL)
                    builder.addConverterFactory(GsonConverterFactory.create(Gson()))
                    return builder.build() as T
                }

                26 -> {
                    return SongAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)) as T
                }

                27 -> {
                    // Unlike case 14, this stores the database in CyvoviaDatabase.instance.
                    // After the first build, later calls reuse it instead of building again.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
                    // The shared database instance is created on first use
                    if (CyvoviaDatabase.instance == null) {
                        synchronized(CyvoviaDatabase::class) {
                            val builder = Room.databaseBuilder(context, CyvoviaDatabase::class.java, "cyvovia.db")
                            // When a schema version change has no migration, Room drops and
                            // recreates the tables instead of failing to open, so data in
                            // cyvovia.db is lost.
                            builder.fallbackToDestructiveMigration(true)
                            // RoomModule may have opened it meanwhile, under the same lock.
                            if (CyvoviaDatabase.instance == null) CyvoviaDatabase.instance = builder.build()
                        }
                    }
                    // At this point instance was set earlier or inside the lock, so every caller
                    // gets a DAO from the one shared database.
                    val playHistoryDao = CyvoviaDatabase.instance!!.getPlayHistoryDao()
                    Preconditions.checkNotNullFromProvides(playHistoryDao)
                    return playHistoryDao as T
                }

                else -> throw AssertionError(index)
            }
        }

        companion object {
            private fun getRetrofit(okHttpClient: OkHttpClient, context: Context, baseUrl: String): Retrofit {
                // Allows network calls on the calling thread
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                // The policy stays on the calling thread after this returns and permits every
                // check, including disk access, for any later work on that thread.
                StrictMode.setThreadPolicy(policy)
                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                OkHttpClientBuilder.getOkHttpClientBuilder(context)
                // Retrofit sends every request through the okHttpClient passed in.
                builder.client(okHttpClient)
                // Scalars goes first because Retrofit uses the first factory that accepts a type:
                // String and primitive bodies go to Scalars, which declines other types, and those
                // fall through to Gson. Reversing the order would hand String bodies to Gson.
                builder.addConverterFactory(ScalarsConverterFactory.create())
                builder.addConverterFactory(GsonConverterFactory.create(Gson()))
                return builder.build()
            }

            private fun getOkHttpClient(context: Context): OkHttpClient {
                val logging = HttpLoggingInterceptor()
                // BODY level logs headers and full request and response bodies for every call on
                // this client in debuggable builds; other builds log nothing.
                val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                val builder = OkHttpClient.Builder()
                // Connect, read and write each get 30 seconds per operation, while callTimeout
                // caps the whole call, retries included, at 60. A call that connects in 20 s and
                // waits 25 s for a reply succeeds, but one that then retries with another 25 s
                // connect is cut off at 60 s.
                builder.connectTimeout(30, TimeUnit.SECONDS)
                builder.readTimeout(30, TimeUnit.SECONDS)
                builder.writeTimeout(30, TimeUnit.SECONDS)
                builder.callTimeout(60, TimeUnit.SECONDS)
                // Lets OkHttp retry on a new connection or route after certain connection
                // failures, still within the 60 second call limit.
                builder.retryOnConnectionFailure(true)
                // Registered as an application interceptor, so each call is logged once as the app
                // sees it, not once per redirect or retry.
                builder.addInterceptor(logging)
                return builder.build()
            }
        }
    }

    companion object {
        @JvmStatic
        fun provideDatastore(component: ApplicationComponent): AppDatastore {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
            return AppDatastore(context)
        }
    }
}
