/*
 * Keys a search result by its id, e.g. 42 gives "search_42".
 */
package app.discover

import com.brisania.basic_library.network.discover.JamendoTrack

internal class SearchTrackKeyMapper : (JamendoTrack) -> Any {
    override fun invoke(it: JamendoTrack): Any = "search_${it.id}"
}
