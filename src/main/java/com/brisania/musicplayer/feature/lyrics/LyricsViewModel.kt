package com.brisania.musicplayer.feature.lyrics

import android.util.Log
import androidx.lifecycle.ViewModel
import com.brisania.basic_library.network.lyrics.LrcLine
import com.brisania.basic_library.network.lyrics.LyricsApi
import com.brisania.basic_library.network.lyrics.LyricsResponse
import com.brisania.basic_library.network.lyrics.parseLrc
import pkginfo.a_2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.flow.V_2

@HiltViewModel
class LyricsViewModel @Inject constructor(
    private val api: LyricsApi
) : ViewModel() {

    private val _lyrics = V_2.a(emptyList<LrcLine>())
    val lyrics = a_2.c(_lyrics)

    private val _status = V_2.a(null)
    val status = a_2.c(_status)

    private val _instrumental = V_2.a(false)
    val instrumental = a_2.c(_instrumental)

    private val _searching = V_2.a(false)
    val searching = a_2.c(_searching)

    private val _message = V_2.a(null)
    val message = a_2.c(_message)

    var query = ""

    /**
     * Only the first result is used. An empty list and any exception both end in the same "No
     * lyrics found" message, and the exception is also logged.
     */
    suspend fun fetchLyrics(searchQuery: String) {
        try {
            val results = api.searchLyrics(searchQuery)

            if (results.isNotEmpty()) {
                applyResponse(results[0])
            } else {
                _message.value = "No lyrics found"
            }
        } catch (e: Exception) {
            _message.value = "No lyrics found"
            Log.e("LyricsViewModel", "Search fallback failed", e)
        }
    }

    /**
     * Order of preference: instrumental flag first, then synced LRC lines, then plain text, else
     * the "No lyrics found" message.
     */
    fun applyResponse(response: LyricsResponse) {
        // Compared with true because the flag may be null, and null counts as not instrumental.
        if (response.instrumental == true) {
            _status.value = "♪ Instrumental ♪"
            return
        }

        val synced = response.syncedLyrics

        if (!synced.isNullOrBlank()) {
            val parsed = parseLrc(synced)

            // Synced text that parses to no lines falls through to the plain lyrics.
            if (parsed.isNotEmpty()) {
                _lyrics.value = parsed
                _searching.value = true
                return
            }
        }

        val plain = response.plainLyrics

        if (!plain.isNullOrBlank()) {
            _status.value = plain
        } else {
            _message.value = "No lyrics found"
        }
    }
}
