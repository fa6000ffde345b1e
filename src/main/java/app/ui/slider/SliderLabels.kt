package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Draws [labels] evenly spaced across the full width, first at the start and last at the end, on [color]. */
@Composable
fun SliderLabels(labels: List<String>, modifier: Modifier, color: Color, style: TextStyle) {
    // The background spans the full width, including the gaps between labels.
    Row(
        modifier = modifier.fillMaxWidth().background(color),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With SpaceBetween, a single label sits at the start, and an empty list draws only the
        // background.
        labels.forEach { Text(text = it, style = style) }
    }
}
