/*
 * Renders one row of the skip-interval choice: a radio button and a label naming the interval in
 * seconds. It holds no state of its own: checked comes from the caller, and tapping the button
 * only calls onToggle. The ColumnScope receiver means it can only be called inside a column-scoped
 * content block, such as a Card's content.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import options.SkipForwardBackward
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

@Composable
fun ColumnScope.SkipDurationContent(
    checked: Boolean,
    onToggle: () -> Unit,
    skipInterval: SkipForwardBackward,
) {
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = checked,
            onClick = onToggle
        )

        // The when covers every SkipForwardBackward without an else branch, so adding an entry stops this
        // compiling until its label is added here.
        val skipIntervalString = when (skipInterval) {
            SkipForwardBackward.FIVE_SECOND -> "5"
            SkipForwardBackward.TEN_SECOND -> "10"
            SkipForwardBackward.FIFTEEN_SECOND -> "15"
        }

        // The seconds string from the when is formatted into the song_list_duplicate resource, so
        // FIVE_SECOND passes "5" as the argument.
        Text(
            text = stringResource(
                id = R.string.song_list_duplicate,
                skipIntervalString
            ),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleSmall.copy(fontFamily = AppFontFamily)
        )
    }
}
