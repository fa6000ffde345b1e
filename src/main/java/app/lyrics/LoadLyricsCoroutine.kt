/*
 * Runs one lyrics lookup against the view model's lyrics API. It keeps the view model's loading
 * flag raised for the whole call and turns a failure into either an error message or a search
 * fallback.
 */
package app.lyrics

import android.util.Log
import com.brisania.musicplayer.feature.lyrics.LyricsViewModel
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class LoadLyricsCoroutine(
    private val viewModel: LyricsViewModel,
    private val artist: String,
    private val title: String,
    private val album: String?,
    private val duration: Int?,
) {

    suspend operator fun invoke() {
        val mutableErrorState = viewModel._error
        val loadingState = viewModel._isLoading

        loadingState.value = true

        try {
            val response = viewModel.lyricsApi.getLyrics(artist, title, album, duration)
            viewModel.handleLyricsResponse(response)
        } catch (e: HttpException) {
            // A 404 sets no error. Instead the lookup retries as a free-text search on artist and
            // title, e.g. "Adele Hello".
            if (e.code() == 404) {
                viewModel.searchFallback("$artist $title")
            } else {
                mutableErrorState.value = "Failed to load lyrics"
                Log.e("LyricsViewModel", "HTTP error loading lyrics", e)
            }
        } catch (e: CancellationException) {
            // A lookup replaced by a newer song's ends without an error.
            throw e
        } catch (e: Exception) {
            mutableErrorState.value = "Failed to load lyrics"
            Log.e("LyricsViewModel", "Error loading lyrics", e)
        } finally {
            // Clearing the flag in finally covers success, every failure and a rethrown
            // cancellation.
            loadingState.value = false
        }
    }
}
