/*
 * Writes each new text-field string into the shared search query state.
 */
package app.compose

import androidx.compose.runtime.MutableState

internal class SearchQueryUpdater(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        state.value = it
    }
}
