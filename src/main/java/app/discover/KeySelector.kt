/*
 * Produces list keys. Kind 0 casts the item to a radio and returns "radio_" plus its id. Any other
 * kind casts it to a media item and returns its audio id.
 */
package app.discover

import app.model.MediaItem
import com.brisania.basic_library.network.discover.JamendoRadio

internal class KeySelector(
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val r = p1 as JamendoRadio
                "radio_" + r.id
            }

            else -> {
                val track = p1 as MediaItem
                track.audioId
            }
        }
}
