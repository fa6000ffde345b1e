/*
 * Keeps the app's user settings in one Preferences DataStore file and exposes each setting as its
 * own typed Flow. Setters write one key inside a DataStore edit transaction. Each reader class
 * wraps the shared data flow, and its private collector turns every Preferences snapshot into one
 * typed value, falling back to a fixed default when the key is absent. Enum settings are read by
 * indexing the enum's entries with the stored int, so stored values and enum constant order must
 * stay in step. The companion object owns the single DataStore delegate and every key, so setters
 * and readers always address the same entries.
 */
package app.datastore2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.theme.ThemeSettings
import options.PlaybackMode
import options.SkipForwardBackward
import options.SortAlbumOption
import options.SortArtistOption
import options.SortPlaylistOption
import options.SortSongOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.MediaItem
import app.language.Language
import javax.inject.Inject

class AppDatastore @Inject constructor(
    val context: Context
) {
    // Each flow maps the stored preferences to a typed setting, using a default when the key is unset.
    val languageFlow = LanguageFlow(context.datastore.data)
    val uiModeFlow = UiModeFlow(context.datastore.data)
    val sortSongFlow = SortSongFlow(context.datastore.data)
    val sortAlbumFlow = SortAlbumFlow(context.datastore.data)
    val sortArtistFlow = SortArtistFlow(context.datastore.data)
    val sortPlaylistFlow = SortPlaylistFlow(context.datastore.data)
    val lastSongPlayedFlow = LastSongPlayedFlow(context.datastore.data)

    val playbackModeFlow = PlaybackModeFlow(context.datastore.data)

    val skipForwardBackwardFlow = SkipForwardBackwardFlow(context.datastore.data)
    val skipSmallTracksFlow = SkipSmallTracksFlow(context.datastore.data)
    val skipShortTracksFlow = SkipShortTracksFlow(context.datastore.data)

    // Each setter stores the enum ordinal the matching flow reads back.
    suspend fun setLanguage(language: Language) {
        // edit applies the block atomically and suspends until the change is persisted, after
        // which languageFlow emits the constant at the new ordinal.
        context.datastore.edit { it[languageKey] = language.ordinal }
    }

    suspend fun setUiMode(uiMode: ThemeSettings) {
        // apply sets the action's result to the mutable preferences that edit supplies, and the
        // trailing () then invokes the action, so it runs inside this same transaction.
        context.datastore.edit { SetUiModeAction(uiMode).apply { result = it }() }
    }

    suspend fun setSortSongOption(option: SortSongOption) {
        context.datastore.edit { it[sortSongOptionKey] = option.ordinal }
    }

    suspend fun setSortAlbumOption(option: SortAlbumOption) {
        context.datastore.edit { it[sortAlbumOptionKey] = option.ordinal }
    }

    suspend fun setSortArtistOption(option: SortArtistOption) {
        context.datastore.edit { it[sortArtistOptionKey] = option.ordinal }
    }

    suspend fun setSortPlaylistOption(option: SortPlaylistOption) {
        context.datastore.edit { it[sortPlaylistOptionKey] = option.ordinal }
    }

    /**
     * The id is stored unchanged under a Long key rather than as an ordinal.
     */
    suspend fun setLastSongPlayed(id: Long) {
        context.datastore.edit { it[lastSongPlayedKey] = id }
    }

    suspend fun setPlaybackMode(mode: PlaybackMode) {
        context.datastore.edit { it[playbackModeKey] = mode.ordinal }
    }

    suspend fun setSkipForwardBackward(skip: SkipForwardBackward) {
        context.datastore.edit { it[skipForwardBackwardKey] = skip.ordinal }
    }

    /**
     * Each collect call starts a separate collection of the upstream data flow, wrapping the
     * caller's collector so every snapshot is mapped before it is passed on.
     */
    class LanguageFlow(val flow: Flow<Preferences>) : Flow<Language> {
        override suspend fun collect(collector: FlowCollector<Language>) {
            flow.collect(LanguageCollector(collector))
        }

        private class LanguageCollector(val downstream: FlowCollector<Language>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An unset key falls back to ordinal 0, the first Language constant; reordering or
                // removing constants changes which language an already saved int maps to.
                downstream.emit(
                    Language.entries[value[languageKey] ?: 0]
                )
            }
        }
    }

    class UiModeFlow(val flow: Flow<Preferences>) : Flow<ThemeSettings> {
        override suspend fun collect(collector: FlowCollector<ThemeSettings>) {
            flow.collect(UiModeCollector(collector))
        }

        private class UiModeCollector(val downstream: FlowCollector<ThemeSettings>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The default here is ordinal 1, not 0, so an empty store yields
                // ThemeSettings.entries[1], the second constant.
                downstream.emit(
                    ThemeSettings.entries[value[uiModeKey] ?: 1]
                )
            }
        }
    }

    class SortSongFlow(val flow: Flow<Preferences>) : Flow<SortSongOption> {
        override suspend fun collect(collector: FlowCollector<SortSongOption>) {
            flow.collect(SortSongCollector(collector))
        }

        private class SortSongCollector(val downstream: FlowCollector<SortSongOption>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Like the theme setting, an unset key gives ordinal 1, so a fresh install reads
                // the second SortSongOption constant.
                downstream.emit(
                    SortSongOption.entries[value[sortSongOptionKey] ?: 1]
                )
            }
        }
    }

    class SortAlbumFlow(val flow: Flow<Preferences>) : Flow<SortAlbumOption> {
        override suspend fun collect(collector: FlowCollector<SortAlbumOption>) {
            flow.collect(SortAlbumCollector(collector))
        }

        private class SortAlbumCollector(val downstream: FlowCollector<SortAlbumOption>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // The album, artist and playlist sort flows all default to ordinal 0, the first
                // constant of their enum.
                downstream.emit(
                    SortAlbumOption.entries[value[sortAlbumOptionKey] ?: 0]
                )
            }
        }
    }

    class SortArtistFlow(val flow: Flow<Preferences>) : Flow<SortArtistOption> {
        override suspend fun collect(collector: FlowCollector<SortArtistOption>) {
            flow.collect(SortArtistCollector(collector))
        }

        private class SortArtistCollector(val downstream: FlowCollector<SortArtistOption>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(
                    SortArtistOption.entries[value[sortArtistOptionKey] ?: 0]
                )
            }
        }
    }

    class SortPlaylistFlow(val flow: Flow<Preferences>) : Flow<SortPlaylistOption> {
        override suspend fun collect(collector: FlowCollector<SortPlaylistOption>) {
            flow.collect(SortPlaylistCollector(collector))
        }

        private class SortPlaylistCollector(val downstream: FlowCollector<SortPlaylistOption>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(
                    SortPlaylistOption.entries[value[sortPlaylistOptionKey] ?: 0]
                )
            }
        }
    }

    /**
     * The only non-enum int setting: the raw Long is passed through, and an unset key yields
     * MediaItem.UNKNOWN.id so callers can compare against that id.
     */
    class LastSongPlayedFlow(val flow: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            flow.collect(LastSongPlayedCollector(collector))
        }

        /**
         * The value needs no enum lookup, so any stored Long, including negative ones, reaches the
         * collector as is.
         */
        private class LastSongPlayedCollector(val downstream: FlowCollector<Long>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                downstream.emit(
                    value[lastSongPlayedKey] ?: MediaItem.UNKNOWN.id
                )
            }
        }
    }

    class PlaybackModeFlow(val flow: Flow<Preferences>) : Flow<PlaybackMode> {
        override suspend fun collect(collector: FlowCollector<PlaybackMode>) {
            flow.collect(PlaybackModeCollector(collector))
        }

        private class PlaybackModeCollector(val downstream: FlowCollector<PlaybackMode>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An empty store yields PlaybackMode.entries[2], the third constant, so that enum
                // must keep at least three entries for the default to resolve.
                downstream.emit(
                    PlaybackMode.entries[value[playbackModeKey] ?: 2]
                )
            }
        }
    }

    class SkipForwardBackwardFlow(val flow: Flow<Preferences>) : Flow<SkipForwardBackward> {
        override suspend fun collect(collector: FlowCollector<SkipForwardBackward>) {
            flow.collect(SkipForwardBackwardCollector(collector))
        }

        private class SkipForwardBackwardCollector(val downstream: FlowCollector<SkipForwardBackward>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An unset key maps to the first SkipForwardBackward constant, the same value
                // setSkipForwardBackward stores when given ordinal 0.
                downstream.emit(
                    SkipForwardBackward.entries[value[skipForwardBackwardKey] ?: 0]
                )
            }
        }
    }

    class SkipSmallTracksFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SkipSmallTracksCollector(collector))
        }

        private class SkipSmallTracksCollector(val downstream: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key reads as true, so this filter counts as enabled until false is
                // explicitly stored.
                downstream.emit(
                    value[skipTracksSmallerThan100KbKey] ?: true
                )
            }
        }
    }

    class SkipShortTracksFlow(val flow: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(SkipShortTracksCollector(collector))
        }

        private class SkipShortTracksCollector(val downstream: FlowCollector<Boolean>): FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Shares the true default with the small-track setting, so both filters start out
                // enabled on an empty store.
                downstream.emit(
                    value[skipTracksShorterThan60SecondsKey] ?: true
                )
            }
        }
    }

    /**
     * The library allows only one active DataStore per file in a process, so every access goes
     * through this single delegate rather than new preferencesDataStore calls.
     */
    companion object DatastoreHolder {
        val datastoreDelegate = preferencesDataStore(
            name = "app_datastore"
        )

        /**
         * The delegate caches the DataStore it creates and returns it for any Context, so every
         * AppDatastore instance reads and writes the same "app_datastore" file.
         */
        val Context.datastore: DataStore<Preferences> by datastoreDelegate

        /**
         * The key name strings are what is persisted, so renaming one leaves previously saved
         * values unreachable and the reader falls back to its default.
         */
        val uiModeKey = intPreferencesKey("ui_mode")

        val languageKey = intPreferencesKey("language")

        val playbackModeKey = intPreferencesKey("playback_mode")

        /**
         * This key is typed Long, so the value has to be written and read through this same Long
         * key for the stored entry to be found.
         */
        val lastSongPlayedKey = longPreferencesKey("last_song_played")

        val sortSongOptionKey = intPreferencesKey("sort_song_option")

        val sortAlbumOptionKey = intPreferencesKey("sort_album_option")

        val sortArtistOptionKey = intPreferencesKey("sort_artist_option")

        val sortPlaylistOptionKey = intPreferencesKey("sort_playlist_option")

        val skipForwardBackwardKey = intPreferencesKey("skip_forward_backward")

        /**
         * Both boolean keys are read only by the skip flows above, with true as the value when
         * absent.
         */
        val skipTracksSmallerThan100KbKey = booleanPreferencesKey("skip_tracks_smaller_than_100_kb")

        val skipTracksShorterThan60SecondsKey = booleanPreferencesKey("skip_tracks_shorter_than_60_seconds")
    }
}
