/*
 * Draws a tappable rule card tinted with the given scheme's primary color. It shows a label picked
 * by RuleCardType and, when showButton is set, a selected radio button at the trailing end. The
 * card and the radio button share one onClick, so tapping either runs the same callback.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.RuleCardType
import app.ui.theme.AppFontFamily
import app.ui.theme.DarkContentColor
import app.ui.theme.LightContentColor
import com.brisania.musicplayer.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColoredCard(
    showButton: Boolean,
    type: RuleCardType,
    colorScheme: ColorScheme,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The container takes colorScheme.primary from the scheme passed in rather than the theme's
    // own, so each card can be tinted separately.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(
            containerColor = colorScheme.primary
        )
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = when (type) {
                    RuleCardType.CONDITION -> stringResource(R.string.condition)
                    RuleCardType.LIMIT -> stringResource(R.string.limit)
                    RuleCardType.ACTION -> stringResource(R.string.action)
                    RuleCardType.NONTRIGGERED -> stringResource(R.string.not_triggered)
                },
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = if (colorScheme.primary.luminance() > 0.5f) {
                        DarkContentColor
                    } else {
                        LightContentColor
                    },
                    fontFamily = AppFontFamily
                )
            )
            // Takes all leftover width, pushing what follows to the trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            // A square the size of the minimum touch target, present whether or not the button
            // shows, so the row stays at least that tall in both cases.
            Spacer(modifier = Modifier.size(LocalViewConfiguration.current.minimumTouchTargetSize))
            if (showButton) {
                // Always drawn selected, so it holds no state of its own; onPrimary colors it
                // against the primary container.
                RadioButton(
                    selected = true,
                    onClick = onClick,
                    colors = RadioButtonDefaults.colors(selectedColor = colorScheme.onPrimary)
                )
            }
        }
    }
}
