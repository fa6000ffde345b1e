/*
 * Hooks system back to onDismiss, then shows the volume slider at full width with padding.
 */
package app.ui.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Player-sheet section with the music volume slider; back closes it. */
@Composable
fun VolumeSheet(onDismiss: () -> Unit) {
    // While this composable is composed, system back calls onDismiss instead of the default back
    // handling.
    BackHandler(onBack = onDismiss)
    VolumeSlider(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
    )
}
