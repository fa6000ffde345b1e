/*
 * Looks up lyrics for a song and exposes them as synced LRC lines or plain text, with loading and
 * error flags, through StateFlows. fetchLyrics hands the direct lookup to a coroutine class that
 * gets this ViewModel. searchFallback and handleLyricsResponse write the result flows, and
 * handleLyricsResponse chooses which form of lyrics to show.
 */
package com.brisania.musicplayer.feature.lyrics

import android.util.Log
import androidx.lifecycle.ViewModel
import com.brisania.basic_library.network.lyrics.LrcLine
import com.brisania.basic_library.network.lyrics.LyricsApi
import com.brisania.basic_library.network.lyrics.LyricsResponse
import com.brisania.basic_library.network.lyrics.parseLrc
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class LyricsViewModel @Inject constructor(
    internal val lyricsApi: LyricsApi
) : ViewModel() {

    internal val _syncedLyrics = MutableStateFlow(emptyList<LrcLine>())
    val syncedLyrics = _syncedLyrics.asStateFlow()

    internal val _plainLyrics = MutableStateFlow<String?>(null)
    val plainLyrics = _plainLyrics.asStateFlow()

    internal val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _isSynced = MutableStateFlow(false)
    val isSynced = _isSynced.asStateFlow()

    internal val _error = MutableStateFlow<String?>(null)
    val error = _error.asStateFlow()

    var lastRequestKey = ""

    /** The lookup started for lastRequestKey; a newer song cancels it. */
    internal var lyricsJob: Job? = null

    /** Direct lookup by artist, title, album and duration; a 404 falls back to searchFallback. */
    suspend fun fetchLyrics(artist: String, title: String, album: String?, duration: Int?) =
        app.lyrics.LoadLyricsCoroutine(this, artist, title, album, duration)()

    /**
     * Only the first search result is used. An empty result list and a failed request both end in
     * the same "No lyrics found" error.
     */
    suspend fun searchFallback(searchQuery: String) {
        try {
            val results = lyricsApi.searchLyrics(searchQuery)

            if (results.isNotEmpty()) {
                handleLyricsResponse(results[0])
            } else {
                _error.value = "No lyrics found"
            }
        } catch (e: CancellationException) {
            // A CancellationException is rethrown before the general Exception catch, so a
            // cancelled lookup (for example, when a newer song cancels lyricsJob) stops instead of
            // setting an error.
            throw e
        } catch (e: Exception) {
            _error.value = "No lyrics found"
            Log.e("LyricsViewModel", "Search fallback failed", e)
        }
    }

    /**
     * The order of preference is instrumental marker, then parsed synced lines, then plain text,
     * then the error.
     */
    fun handleLyricsResponse(response: LyricsResponse) {
        // This is reset first so that the instrumental and plain-text paths leave isSynced false;
        // only the synced path sets it back to true.
        _isSynced.value = false

        // Only an instrumental flag of true short-circuits the lookup; the marker text is shown as
        // plain lyrics.
        if (response.instrumental == true) {
            _plainLyrics.value = "♪ Instrumental ♪"
            return
        }

        val synced = response.syncedLyrics

        if (!synced.isNullOrBlank()) {
            val parsed = parseLrc(synced)

            // If parseLrc turns the synced text into an empty list, the code falls through to
            // plainLyrics instead of showing nothing.
            if (parsed.isNotEmpty()) {
                _syncedLyrics.value = parsed
                _isSynced.value = true
                return
            }
        }

        val plain = response.plainLyrics

        if (!plain.isNullOrBlank()) {
            _plainLyrics.value = plain
        } else {
            _error.value = "No lyrics found"
        }
    }
}
