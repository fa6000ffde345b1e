/*
 * Lays out one language row: a flag glyph, then the language's native name above a recased form of
 * its name, then a radio indicator shown only when the row is selected. When selected, every color
 * switches to an onPrimary variant to match the primary-colored card that LanguageItem draws
 * around this row. Callers build it with the current state and call Content during composition.
 * The onClick handler is wired only to the radio button, not to the row itself.
 */
package app.ui.components

import app.language.Language
import app.ui.theme.AppFontFamily
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class LanguageCardContent(
    private val language: Language,
    private val selected: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = language.flag,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f makes this column fill all the width between the flag and the optional
            // radio button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = language.nativeName,
                    color = if (selected) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFontFamily
                    )
                )
                // Lowercases the whole name, then capitalizes only the first character. For
                // example, "ENGLISH" becomes "english" and then "English", and "PORTUGUESE_BR"
                // becomes "Portuguese_br".
                Text(
                    text = language.name.lowercase()
                        .replaceFirstChar { it.uppercase() },
                    color = if (selected) {
                        // Uses onPrimary at 70% alpha so the secondary line stays readable on the
                        // primary background but looks subordinate to the native name.
                        MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.7f)
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontFamily = AppFontFamily
                    )
                )
            }
            // Unselected rows have no trailing control, so the weighted text column takes the
            // freed width.
            if (selected) {
                // It is always drawn checked and tinted onPrimary, so it stays visible against the
                // primary card background.
                RadioButton(
                    selected = true,
                    onClick = onClick,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
            }
        }
    }
}
