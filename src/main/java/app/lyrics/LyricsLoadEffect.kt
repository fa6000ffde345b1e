package app.lyrics

import androidx.lifecycle.viewModelScope
import app.model.MediaItem
import com.brisania.musicplayer.feature.lyrics.LyricsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Effect that starts loading lyrics for [song] when its title and artist are known. A request for
 * the same artist and title is only repeated while no lyrics have been found for it.
 */
fun loadLyricsEffect(song: MediaItem, viewModel: LyricsViewModel): suspend CoroutineScope.() -> Unit = {
    if (!song.title.isBlank()) {
        val artist = song.artist
        // Both title and artist must be non-blank; otherwise no request is made and the current
        // state is left as it is.
        if (!artist.isBlank()) {
            val album = song.album.takeIf { !it.isBlank() }
            // Sub-second and zero durations become null instead of 0, e.g. 950 ms gives 0, so null
            // is passed.
            val durationSec = (song.duration / 1000).toInt().takeIf { it > 0 }
            val track = song.title
            // The key leaves out album and duration, so a change in only those fields does not
            // trigger a new request.
            val requestKey = "$artist|$track"
            // A different song always reloads; the same song reloads only when neither synced nor
            // plain lyrics are present.
            if (requestKey != viewModel.lastRequestKey ||
                (viewModel.syncedLyrics.value.isEmpty() && viewModel.plainLyrics.value == null)
            ) {
                viewModel.lastRequestKey = requestKey
                // State is reset before the fetch so the previous song's lyrics or error are not
                // shown while loading.
                viewModel._syncedLyrics.value = emptyList()
                viewModel._plainLyrics.value = null
                viewModel._isLoading.value = false
                viewModel._error.value = null
                // Launched in the view model scope so the fetch is not cancelled when this effect
                // leaves composition.
                viewModel.lyricsJob?.cancel()
                viewModel.lyricsJob = viewModel.viewModelScope.launch {
                    viewModel.fetchLyrics(artist, track, album, durationSec)
                }
            }
        }
    }
}
