/*
 * Holds the injected IO dispatcher, datastore and album repository, and owns the artist state
 * flow. Building an instance starts ArtistListLoader on a new IO scope, so the collector begins
 * replacing the flow's value without any further call.
 */
package app.artist.list

import app.datastore2.AppDatastore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.model.Artist
import app.repository.AlbumRepository
import javax.inject.Inject
import javax.inject.Named

class ArtistListEnvironmentImpl @Inject constructor(
    @Named("Dispatcher.IO")
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val appDatastore: AppDatastore,
    @JvmField val repository: AlbumRepository
) : ArtistListEnvironment {

    @JvmField
    val mutableArtists: MutableStateFlow<List<Artist>> = MutableStateFlow(emptyList())

    /**
     * This is the same MutableStateFlow instance as mutableArtists, not a read-only view, and
     * getState hands it out.
     */
    @JvmField
    val artists: MutableStateFlow<List<Artist>> = mutableArtists

    /**
     * Declared after both fields, so they are already initialised when the launched loader first
     * writes to them.
     */
    init {
        CoroutineScope(ioDispatcher).launch(
            block = ArtistListLoader(this)
        )
    }

    override fun getDispatcher(): CoroutineDispatcher = ioDispatcher
    override fun getState(): MutableStateFlow<List<Artist>> = artists
}
