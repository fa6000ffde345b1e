/*
 * Turns a radio and its optional now-playing data into a MediaItem whose path is the given string.
 * It then asks the player view model reached through MainActivity's companion instance to play it.
 * An exception from building or playing the item is only logged.
 */
package app.discover

import android.util.Log
import app.model.MediaItem
import com.brisania.basic_library.network.discover.JamendoRadio
import com.brisania.basic_library.network.discover.JamendoRadioNowPlaying
import com.brisania.musicplayer.feature.cyvovia.CyvoviaAction.PlayMedia
import com.brisania.musicplayer.runtime.MainActivity

internal class RadioPlayer(
    private val radio: JamendoRadio,
) : Function2<String, JamendoRadioNowPlaying?, Unit> {
    override fun invoke(
        p1: String,
        p2: JamendoRadioNowPlaying?,
    ) {
        try {
            val np = p2
            // With null now-playing data, the title falls back to the display name and then the
            // name, the artist to "Jamendo Radio", the artist id to "0" and the image path to an
            // empty string. Duration and date added are 0.
            val mediaItem =
                MediaItem(
                    audioId = this.radio.id,
                    displayName = this.radio.displayName ?: this.radio.name,
                    title = np?.trackName ?: this.radio.displayName ?: this.radio.name,
                    artist = np?.artistName ?: "Jamendo Radio",
                    artistId = (np?.artistId ?: 0).toString(),
                    album = "Radio",
                    albumId = "0",
                    duration = 0L,
                    albumPath = np?.trackImage ?: "",
                    path = p1,
                    dateAdded = 0L,
                    isFavorite = false,
                )
            MainActivity.Companion.instance.cyvoviaViewModel.play(action = PlayMedia(track = mediaItem))
        } catch (e: Exception) {
            Log.e("Discover", "Error playing radio", e)
        }
        return Unit
    }
}
