/*
 * Renders a speed panel with a header row holding a back button and a title, the current speed in
 * large text, and a row of speed chips. The view model comes from the running MainActivity
 * instance. Its playbackSpeed value drives both the large label and which chip is selected, and
 * chip taps go back to the view model through onSpeedChanged. The screen keeps no speed state of
 * its own, so what it shows changes only when playbackSpeed emits.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity
import features.FeatureAccess
import features.FeatureUnavailable

// ---------------------------------------------------------------------------
// PlaybackSpeedScreen
// Shows the current playback speed from the view model and lets the user pick
// another one. Without the PLAYBACK_SPEED feature only its placeholder is shown.
// ---------------------------------------------------------------------------
@Composable
fun PlaybackSpeedScreen(onBack: () -> Unit) {
    // This check runs on every composition before anything else. Because of the early return, the
    // activity and view model are never touched while the feature is off.
    if (FeatureAccess.Feature.PLAYBACK_SPEED !in FeatureAccess.enabledFeatures.value) {
        FeatureUnavailable(FeatureAccess.Feature.PLAYBACK_SPEED)
        return
    }

    val cyvoviaViewModel = MainActivity.getInstance().cyvoviaViewModel
    // collectAsState without an initial value requires a StateFlow, so playbackSpeed must be one.
    // Each new value recomposes this screen.
    val currentSpeed by cyvoviaViewModel.playbackSpeed.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        // The back button is pinned to the start and the title to the centre of the same Box, so
        // the title stays centred no matter how wide the button is.
        Box(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }

            Text(
                text = stringResource(R.string.playback_speed),
                modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.Center),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
        }

        // Uses Float.toString, so 1.0 shows as 1.0x and 1.25 as 1.25x.
        Text(
            text = "${currentSpeed}x",
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineMedium.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        )

        SpeedSelector(
            speed = currentSpeed,
            onSpeedChanged = { cyvoviaViewModel.onSpeedChanged(it) },
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))
    }
}
