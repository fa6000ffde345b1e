/*
 * Holds a composable lambda and runs it unchanged whenever the object is invoked.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable

class ContentWrapper(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
