/*
 * On the keyboard action, clears focus through the given focus manager without forcing it.
 */
package app.discover

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class SearchKeyboardActions(
    private val searchState: FocusManager,
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(p1: KeyboardActionScope) {
        searchState.clearFocus(false)
        return Unit
    }
}
