package features

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R
import kotlinx.coroutines.flow.MutableStateFlow

/** Features that can be switched off; all are on unless something removes one. */
object FeatureAccess {
    enum class Feature { PLAYBACK_SPEED }

    /**
     * Starts with every Feature. Removing one from the set switches it off for anything observing
     * this flow.
     */
    val enabledFeatures = MutableStateFlow(Feature.entries.toSet())
}

/** Placeholder shown instead of a feature that is switched off. */
@Composable
fun FeatureUnavailable(@Suppress("UNUSED_PARAMETER") feature: FeatureAccess.Feature) {
    // The feature argument is ignored, so every switched-off feature shows the same text.
    Text(
        text = stringResource(R.string.feature_unavailable),
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}
