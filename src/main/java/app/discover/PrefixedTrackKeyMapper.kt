/*
 * Builds a list key from the prefix and track id, e.g. "new" and 7 give "new_7".
 */
package app.discover

import com.brisania.basic_library.network.discover.JamendoTrack

internal class PrefixedTrackKeyMapper(
    private val prefix: String,
) : (JamendoTrack) -> Any {
    override fun invoke(it: JamendoTrack): Any = "${prefix}_${it.id}"
}
