/*
 * Serves as the activity-level dependency component: it fills the injected fields of MainActivity
 * from the application component and hands out builders for fragment, view and view-model
 * components. Each builder gets the application and retained components, and the fragment builder
 * also gets this component, so child components can reach the same parents. The view-model factory
 * pairs a fixed set of view-model class names with a fresh view-model component builder.
 */
package app.di;

import com.brisania.basic_library.inappads.presentation.InAppViewModel;
import com.brisania.musicplayer.runtime.MainActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponentImpl extends MainActivityComponent {
    public final ApplicationComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * Reference to this instance, passed to fragment builders so fragment components can reach
     * this activity component.
     */
    public final ActivityComponentImpl self = this;

    public ActivityComponentImpl(ApplicationComponent app, ActivityRetainedComponentImpl retainedComponent) {
        this.appComponent = app;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // Every field is read from the application component's providers, so MainActivity gets
        // whatever instances those providers return.
        final ApplicationComponent app = this.appComponent;
        mainActivity.appDatastore = ApplicationComponent.provideDatastore(app);
        mainActivity.repository = app.getAlbumRepository().get();
        mainActivity.firebaseViewModel = app.getFirebaseViewModel().get();
        mainActivity.adsViewModel = app.getAdsViewModel().get();
        final InAppViewModel inAppViewModel = app.getInAppViewModel().get();
        mainActivity.deviceViewModel = app.getDeviceViewModel().get();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder is made on each call; nothing is cached here.
        return new FragmentComponentBuilderImpl(this.appComponent, this.retainedComponent, this.self);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new view-model component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.appComponent, this.retainedComponent));
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // The builder starts with no view; its view() method must be called before build.
        return new ViewComponentBuilderImpl();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.appComponent, this.retainedComponent);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The fully-qualified view-model class names become the keys of a map in which every key
        // maps to true, and LazyClassKeyMap.of presents that name-keyed map to the view-model
        // factory.
        return LazyClassKeyMap.of(Maps.asMap(ImmutableSet.of("com.brisania.basic_library.monetizationads.presentation.AdsViewModel",
                "com.brisania.musicplayer.feature.album.album_list.AlbumListViewModel",
                "com.brisania.musicplayer.feature.album.album.AlbumViewModel",
                "com.brisania.musicplayer.feature.artist.artist_list.ArtistListViewModel",
                "com.brisania.musicplayer.feature.artist.artist.ArtistViewModel",
                "com.brisania.musicplayer.feature.playlist.delete_playlist.DeletePlaylistViewModel",
                new String[]{"com.brisania.basic_library.devicerepo.presentation.DeviceViewModel",
                "com.brisania.musicplayer.feature.discover.DiscoverViewModel",
                "com.brisania.musicplayer.firebase.presentation.FirebaseViewModel",
                "com.brisania.musicplayer.feature.home.HomeViewModel",
                "com.brisania.basic_library.inappads.presentation.InAppViewModel",
                "com.brisania.musicplayer.foundation.localized.LocalizedViewModel",
                "com.brisania.musicplayer.feature.lyrics.LyricsViewModel",
                "com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetViewModel",
                "com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel",
                "com.brisania.musicplayer.feature.playlist.playlist_list.PlaylistListViewModel",
                "com.brisania.musicplayer.feature.playlist.playlist_sheet.PlaylistSheetViewModel",
                "com.brisania.musicplayer.feature.playlist.playlist.PlaylistViewModel",
                "com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel",
                "com.brisania.musicplayer.feature.search.SearchViewModel",
                "com.brisania.musicplayer.feature.setting.SettingViewModel",
                "com.brisania.musicplayer.feature.song_selector.ObreFenViewModel",
                "com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel",
                "com.brisania.musicplayer.feature.stats.StatsViewModel",
                "com.brisania.musicplayer.foundation.uimode.UiModeViewModel"}), name -> true));
    }
}
