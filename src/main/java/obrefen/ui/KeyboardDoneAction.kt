/*
 * Keyboard-action callback that dismisses the software keyboard and then clears focus. It never
 * uses the action scope.
 */
package obrefen.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Keyboard action that hides the keyboard and clears focus.
 */
class KeyboardDoneAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // The controller may be null, in which case only focus is cleared.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
