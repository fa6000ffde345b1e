/*
 * Composable function object drawing an IconButton with the shared back-arrow icon that runs a
 * NavigateBackAction on click.
 */
package app.ui.playlist2

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

class NavigateBackButtonLambda internal constructor(val navigator: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on navigator, so the action is rebuilt only when the controller changes.
        val onClick = remember(navigator) { NavigateBackAction(navigator, 0) }
        IconButton(
            onClick = onClick,
            content = PlaylistScreenComposables.placeholderLambda
        )
    }
}
