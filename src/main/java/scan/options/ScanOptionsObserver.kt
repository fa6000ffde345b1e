/*
 * Pairs the datastore's two option flows with combine and hands each pair to ScanOptionsCollector.
 * combine first emits once both flows have a value, then again whenever either one changes.
 * collect suspends until both flows complete.
 */
package scan.options

import kotlinx.coroutines.flow.combine

class ScanOptionsObserver(
    private val environment: ScanOptionsEnvironment
) {
    suspend fun observe() {
        val settings = environment.getSettings()
        
        combine(
            settings.skipSmallTracksFlow,   // Boolean
            settings.skipShortTracksFlow    // Boolean
        ) { filterTracks, durationFiltering ->
            filterTracks to durationFiltering
        }.collect(ScanOptionsCollector(environment))
    }
}
