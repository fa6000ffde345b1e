/*
 * Builds a list key by kind: 0 gives "trending_<id>" for a track, and any other kind uses the
 * item's language code.
 */
package app.discover

import app.language.Language
import com.brisania.basic_library.network.discover.JamendoTrack

internal class TrackKeyMapper(private val kind: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any =
        when (kind) {
            0 -> "trending_${(it as JamendoTrack).id}"
            else -> (it as Language).code
        }
}
