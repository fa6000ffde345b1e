/*
 * Wraps a language row in a clickable Material card. The card turns primary when selected and
 * otherwise uses the disabled container color of the default card colors. The same onClick goes to
 * both the card and the row's radio button.
 */
@file:JvmName("LanguageItems")

package app.ui.components

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.language.Language

@Composable
fun LanguageItem(
    selected: Boolean,
    language: Language,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                // The unselected background comes from a fresh default color set rather than from
                // a theme color.
                CardDefaults.cardColors().disabledContainerColor
            }
        ),
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.large
    ) {
        LanguageCardContent(
            language = language,
            selected = selected,
            onClick = onClick
        ).Content()
    }
}
