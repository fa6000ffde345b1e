/*
 * Renders settings preferences in Compose. PreferenceCategories groups a list by category into
 * titled columns, and PreferenceItem picks a row composable by runtime type. Each row shows an
 * icon slot, a title and summary, and then either a switch or a value label. Clicks go back
 * through one onClick callback, and PreferenceCategories replaces the argument with the preference
 * itself.
 */
@file:JvmName("PreferenceComposablesKt")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun PreferenceItem(
	preference: Preference,
	onClick: (Any?) -> Unit
)
{
	// BasicPreference goes to SwitchPreferenceItem and SwitchPreference goes to
	// ActionPreferenceItem. A preference of any other type draws nothing.
	when (preference)
	{
		is BasicPreference -> SwitchPreferenceItem(preference, onClick)
		is SwitchPreference -> ActionPreferenceItem(preference, onClick)
	}
}

@Composable
fun List<Preference>.PreferenceCategories(
	modifier: Modifier = Modifier,
	onClick: (Any?) -> Unit
)
{
	// groupBy keeps categories in order of first appearance, and items keep their list order
	// within each section. An empty list emits no columns.
	this.groupBy { it.category }
		.forEach { group ->
			Column(
				modifier = Modifier.fillMaxWidth().then(modifier),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			)
			{
				val category = group.key

				// A blank category gets no header, so its items appear without a title.
				if (category.isNotBlank())
					Text(
						text = category,
						Modifier.padding(
							start = 12.dp,
							top = 16.dp,
							end = 12.dp,
							bottom = 8.dp
						),
						style = MaterialTheme.typography.titleMedium.copy(
							color = MaterialTheme.colorScheme.primary,
							fontWeight = FontWeight.Bold
						)
					)

				group.value.forEach { preference ->
					PreferenceItem(preference = preference) {
						// The argument a row passes is dropped: null from SwitchPreferenceItem, or
						// the preference from ActionPreferenceItem. The outer callback receives
						// the preference instead.
						onClick(preference)
					}
				}
			}
		}
}

@Composable
fun ActionPreferenceItem(preference: SwitchPreference, onClick: (Any?) -> Unit)
{
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(64.dp)
			.clickable {
				// A tap anywhere on the row flips checked in place and then reports it, the same
				// as the Switch below.
				preference.checked = !preference.checked
				onClick(preference)
			},
		verticalAlignment = Alignment.CenterVertically
	)
	{
		// With no icon, an empty Box takes the same 0.12 weight, so titles line up across rows.
		// The weights 0.12, 0.68 and 0.2 add up to the full width.
		preference.iconResId?.let {
			Icon(
				modifier = Modifier
					.requiredSize(24.dp)
					.weight(.12f),
				painter = painterResource(
					id = it
				),
				contentDescription = null
			)
		} ?: Box(
			modifier = Modifier
				.weight(.12f)
		)

		Column(
			modifier = Modifier
				.weight(0.68f),
			verticalArrangement = Arrangement.Center,
		)
		{
			Text(
				text = preference.title,
				style = MaterialTheme.typography.titleMedium.copy(
					fontWeight = FontWeight.Medium
				),
			)

			// The summary appears only when it is non-null and not blank. Here it is limited to
			// one line, while SwitchPreferenceItem allows two.
			if (!preference.summary.isNullOrBlank())
				Text(
					text = preference.summary,
					style = MaterialTheme.typography.titleSmall.copy(
						color = Color.Gray,
						fontWeight = FontWeight.Normal
					),
					maxLines = 1,
					overflow = TextOverflow.Ellipsis
				)
		}
		
		Switch(
			checked = preference.checked,
			onCheckedChange = {
				preference.checked = it
				onClick(preference)
			},
			modifier = Modifier
				.weight(0.2f)
		)
	}
}

@Composable
fun SwitchPreferenceItem(
	preference: BasicPreference,
	onClick: (Any?) -> Unit
)
{
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.heightIn(64.dp)
			.clickable { onClick(null) },
		verticalAlignment = Alignment.CenterVertically
	)
	{
		preference.iconResId?.let {
			Icon(
				modifier = Modifier
					.requiredSize(24.dp)
					.weight(.12f),
				painter = painterResource(
					id = it
				),
				contentDescription = null
			)
		} ?: Box(
			modifier = Modifier
				.weight(.12f)
		)

		Column(
			modifier = Modifier
				.weight(0.68f),
			verticalArrangement = Arrangement.Center,
		)
		{
			Text(
				text = preference.title,
				style = MaterialTheme.typography.titleMedium.copy(
					fontWeight = FontWeight.Medium
				),
			)

			if (!preference.summary.isNullOrBlank())
				Text(
					text = preference.summary,
					style = MaterialTheme.typography.titleSmall.copy(
						color = Color.Gray,
						fontWeight = FontWeight.Normal,
					),
					maxLines = 2,
					overflow = TextOverflow.Ellipsis
				)
		}

		Box(
			modifier = Modifier
				.padding(
					end = 12.dp
				)
				.weight(0.2f),
			contentAlignment = Alignment.Center
		)
		{
			// The value slot keeps its 0.2 weight even when hidden, so the title column width
			// stays the same.
			if (preference.showValue)
			{
				Text(
					preference.value.toString(),
					textAlign = TextAlign.End,
					style = MaterialTheme.typography.titleMedium.copy(
						color = MaterialTheme.colorScheme.primary,
						fontWeight = FontWeight.Normal,
					),
				)
			}
		}
	}
}
