/*
 * A sealed row model and the Column that draws it. SettingItem exposes its id as the Preference
 * key and an empty category. SettingsList draws the rows in list order through SettingRow, which
 * builds one click lambda and reports the clicked item to onClick. A row shows an optional icon,
 * the title, an optional description and value, then a switch or an optional chevron.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.setting.arrowForwardIcon

/** One row of the settings screen; its id is the preference key the click handler switches on. */
sealed interface SettingItem : Preference {
    /**
     * The id is also returned as key, so two items with the same id share one Preference key.
     */
    val id: String
    val title: String
    val description: String?
    val value: String?
    val icon: Int?
    override val key: String get() = id
    override val category: String get() = ""
}

/**
 * showChevron is false by default, so a plain row shows a chevron only when the caller asks for
 * it.
 */
data class BasicSettingItem(
    override val id: String,
    override val title: String,
    override val description: String? = null,
    override val value: String? = null,
    override val icon: Int? = null,
    val showChevron: Boolean = false,
) : SettingItem

/**
 * isChecked has no default; every switch row must state its current value.
 */
data class SwitchSettingItem(
    override val id: String,
    override val title: String,
    override val description: String? = null,
    override val value: String? = null,
    override val icon: Int? = null,
    val isChecked: Boolean,
) : SettingItem

@Composable
fun SettingsList(items: List<SettingItem>, modifier: Modifier? = null, onClick: (SettingItem) -> Unit) {
    // A plain Column composes every row at once, with no lazy loading; a null modifier becomes the
    // empty Modifier.
    Column(modifier ?: Modifier) {
        items.forEach { item -> SettingRow(item, onClick) }
    }
}

@Composable
private fun SettingRow(item: SettingItem, onClick: (SettingItem) -> Unit) {
    // A switch row reports itself with the new checked value, like a toggled SwitchPreference.
    val click = { onClick(if (item is SwitchSettingItem) item.copy(isChecked = !item.isChecked) else item) }
    // The whole row is clickable and at least 64 dp tall. The padding comes after clickable, so it
    // is part of the touch area.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 64.dp).clickable(onClick = click).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A row without an icon also gets no spacer, so its text starts at the row padding.
        item.icon?.let {
            Icon(painterResource(it), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(16.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(item.title, style = MaterialTheme.typography.titleMedium)
            // A null or blank description adds no line, and the title stays alone.
            item.description?.takeIf { it.isNotBlank() }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
        // A null or blank value is not shown.
        item.value?.takeIf { it.isNotBlank() }?.let {
            Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(start = 8.dp))
        }
        // The Switch's onCheckedChange calls the same click, so tapping the switch or the row
        // reports the same toggled copy.
        when (item) {
            is SwitchSettingItem -> Switch(checked = item.isChecked, onCheckedChange = { click() })
            is BasicSettingItem -> if (item.showChevron) arrowForwardIcon()
        }
    }
}
