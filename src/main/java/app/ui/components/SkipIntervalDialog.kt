/*
 * Shows a full-screen overlay for choosing how far skip forward and backward jump.
 * skipIntervalDialog draws the scrim and a panel, builds one skipIntervalOption per
 * SkipForwardBackward entry, and marks the entry equal to the current skipInterval. Each option
 * wraps SkipDurationContent in a tappable card. The caller owns the selected value: a choice is
 * reported through onChanged and shows as checked only once the caller passes it back as
 * skipInterval.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import settings.LocalThemeSettings
import app.theme.ThemeSettings
import options.SkipForwardBackward
import app.ui.theme.CardShape
import com.brisania.musicplayer.R

/**
 * Scrim overlay listing every SkipForwardBackward as a choice. onChanged receives the picked interval;
 * the dialog never closes itself on a choice, only through onDismissRequest.
 */
@Composable
fun skipIntervalDialog(
    skipInterval: SkipForwardBackward,
    onDismissRequest: () -> Unit,
    onChanged: (SkipForwardBackward) -> Unit
) {
    // themeMode is read from the composition local, and every value other than LIGHT and
    // DYNAMIC_LIGHT takes the white branch.
    val themeMode = LocalThemeSettings.current
    // dark scrim on light themes, light scrim on dark themes
    val scrimColor = if (themeMode == ThemeSettings.LIGHT || themeMode == ThemeSettings.DYNAMIC_LIGHT) {
        Color.Black.copy(alpha = 0.24f)
    } else {
        Color.White.copy(alpha = 0.24f)
    }

    // full-screen scrim; tapping outside the panel dismisses
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(scrimColor)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onDismissRequest
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The panel is inset 16dp from the screen edges and clipped before its background is
        // drawn, so the background follows the large shape's corners. End alignment puts the close
        // button at the right, while the options fill the width.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.large)
                .background(MaterialTheme.colorScheme.background),
            horizontalAlignment = Alignment.End
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // Entries come in declaration order and the index is unused. Exactly one option is
            // checked when skipInterval is one of the entries. The remember keyed on onChanged and
            // interval keeps the same click lambda across recompositions until either of them
            // changes.
            SkipForwardBackward.entries.forEachIndexed { _, interval ->
                skipIntervalOption(
                    checked = skipInterval == interval,
                    skipInterval = interval,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = remember(onChanged, interval) {
                        {
                            onChanged(interval)
                        }
                    }
                )
            }

            TextButton(
                onClick = onDismissRequest,
                modifier = Modifier.padding(8.dp)
            ) {
                Text(text = stringResource(id = R.string.close))
            }
        }
    }
}

/**
 * Renders one choice as a transparent card, so the panel background shows through. Tapping
 * anywhere on the card or on its radio button calls the same onClick.
 */
@Composable
fun skipIntervalOption(
    checked: Boolean,
    skipInterval: SkipForwardBackward,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = CardShape,
        colors = CardDefaults.cardColors(Color.Transparent)
    ) {
        SkipDurationContent(
            checked = checked,
            onToggle = onClick,
            skipInterval = skipInterval
        )
    }
}
