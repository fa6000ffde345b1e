/*
 * Implements SortSheetDeps over AppDatastore. Every flow and setter passes straight through to the
 * datastore member of the same kind. The dispatcher is the injected one qualified as the IO
 * dispatcher.
 */
package sortsheet

import app.datastore2.AppDatastore
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import options.SortAlbumOption
import options.SortArtistOption
import options.SortPlaylistOption
import options.SortSongOption

/**
 * The Named qualifier selects which CoroutineDispatcher binding gets injected.
 */
class SortSheetEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO") private val dispatcher: CoroutineDispatcher,
    private val datastore: AppDatastore,
) : SortSheetDeps {
    /**
     * Returns the injected dispatcher unchanged, so callers decide what runs on it.
     */
    override fun dispatcher() = dispatcher

    /**
     * Each flow is the datastore's own property, so a value written through the setters below is
     * read back here, as AppDatastoreTest checks.
     */
    override fun sortSongFlow() = datastore.sortSongFlow
    override fun sortAlbumFlow() = datastore.sortAlbumFlow
    override fun sortArtistFlow() = datastore.sortArtistFlow
    override fun sortPlaylistFlow() = datastore.sortPlaylistFlow

    /**
     * The setters only delegate, so any checking or failure comes from AppDatastore.
     */
    override suspend fun setSortSongOption(option: SortSongOption) = datastore.setSortSongOption(option)
    override suspend fun setSortAlbumOption(option: SortAlbumOption) = datastore.setSortAlbumOption(option)
    override suspend fun setSortArtistOption(option: SortArtistOption) = datastore.setSortArtistOption(option)
    override suspend fun setSortPlaylistOption(option: SortPlaylistOption) = datastore.setSortPlaylistOption(option)
}
