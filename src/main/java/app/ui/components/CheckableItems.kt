/*
 * Shows a labelled checkbox row whose label is chosen by CheckedState from string resources. State
 * is hoisted: the caller owns the Boolean and updates it through onCheckedChange. That callback
 * fires from the Checkbox and also from a tap anywhere on the row, which passes the negated value.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

object CheckableItems {

    @JvmStatic
    @Composable
    fun showCheckableItem(
        bool: Boolean,
        type: CheckedState,
        modifier: Modifier,
        onCheckedChange: (Boolean) -> Unit
    ) {

        // The when expression has no else branch, so it must stay exhaustive; a new CheckedState
        // value needs its own label here.
        val label = when (type) {
            CheckedState.ARTISTS -> stringResource(id = R.string.show_artists)
            CheckedState.ALBUMS -> stringResource(id = R.string.show_albums)
        }

        // clickable comes before the caller's modifier, so any padding or size the caller adds
        // sits inside the clickable area.
        Row(
            modifier = Modifier.clickable { onCheckedChange(!bool) }.then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 8.dp).weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(fontFamily = AppFontFamily)
            )

            Checkbox(
                checked = bool,
                onCheckedChange = onCheckedChange
            )
        }
    }
}
