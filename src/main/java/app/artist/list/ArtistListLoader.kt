package app.artist.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

// Combines the song list with the artist sort option and hands every update to the collector
class ArtistListLoader(
    private val environment: ArtistListEnvironmentImpl
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as both source flows stay active, since collect returns only when the
     * combined flow completes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val artistsFlow = environment.repository.getSongs()
        val filterFlow = environment.appDatastore.sortArtistFlow
        val merged = combine(
            artistsFlow,
            filterFlow,
            ArtistListCombiner()
        )
        val collector = ArtistListCollector(environment)
        merged.collect(collector)
    }
}
