/*
 * Draws one scan-filter option as a clickable row with its localized title and a switch; it keeps
 * no state, so the caller must feed the new value back in as checked.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import options.ScanOptionsToggle

/** Title of one scan filter with its switch; a tap on the row toggles it too. */
@Composable
fun ScanOptionRow(checked: Boolean, option: ScanOptionsToggle, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit) {
    // A row tap reports the negation of checked, while the switch reports its own new value; both
    // go through onCheckedChange.
    Row(modifier.clickable { onCheckedChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Text(
            stringResource(option.title),
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
