/*
 * Draws a full-width toggle row: a label at the start and a radio button reflecting checked at the
 * end, both calling the same onClick. The caller owns the state and must flip checked itself,
 * since the row only reports taps.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFontFamily

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextSwitchRow(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable is applied before the caller's modifier, so any padding the caller adds falls
    // inside the tap area.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = 14.dp,
                    bottom = 14.dp
                ),
            style = MaterialTheme.typography.titleSmall.copy(
                fontFamily = AppFontFamily
            )
        )
        // The weighted spacer pushes the radio button to the end, however short the label is.
        Spacer(modifier = Modifier.weight(1f))
        // Shares onClick with the row, so a tap on the button runs the same callback as a tap on
        // the text.
        RadioButton(
            selected = checked,
            onClick = onClick,
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .padding(
                    end = 16.dp
                )
        )
    }
}
