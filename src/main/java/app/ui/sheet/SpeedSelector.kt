/*
 * Draws one filter chip per preset speed in an evenly spaced row and marks the chip that equals
 * the given speed. A tapped chip's value is reported through onSpeedChanged, and the selector
 * changes nothing itself.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SpeedSelector(
    speed: Float,
    onSpeedChanged: (Float) -> Unit,
    modifier: Modifier
) {
    val speeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection uses exact Float equality, so a speed outside the six presets, such as 1.1,
        // leaves every chip unselected.
        speeds.forEach { spd ->
            val selected = speed == spd
            // Tapping a chip that is already selected still calls onSpeedChanged with the same
            // value.
            FilterChip(
                selected = selected,
                onClick = { onSpeedChanged(spd) },
                label = {
                    Text(
                        text = "${spd}x",
                        fontSize = 11.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                },
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(16.dp)
            )
        }
    }
}
