/*
 * Shows a full-width slider over the range 0 to 90, with four text labels from string resources
 * laid over it. The slider keeps no value of its own: each drag reports the snapped value through
 * onValueChange, and the caller must pass it back as value for the thumb to move.
 */
@file:JvmName("SliderPreferenceKt")

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import app.ui.slider.SliderLabels
import com.brisania.musicplayer.R

@Composable
fun SliderPreference(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier) {
    // The four labels are fixed by resource and do not depend on the current value.
    val items = listOf(
        stringResource(R.string.sonos_auto_lrc_scan_interval_1_min),
        stringResource(R.string.yandex_music_ad_check_interval_off),
        stringResource(R.string.shuffler_search_mode_default),
        stringResource(R.string.selector_widget_default_cover)
    )
    // The Box centers both children in the same space, and the labels' zIndex of 2 puts them on
    // top of the slider; their transparent background keeps the track visible beneath.
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Labels are drawn above the slider
        SliderLabels(
            items,
            Modifier.zIndex(2.0f),
            Color.Transparent,
            MaterialTheme.typography.bodySmall.copy(
                color = LocalContentColor.current,
                textAlign = TextAlign.Center
            )
        )
        // With a 0 to 90 range and 89 steps there are 91 stops, so values snap to whole numbers
        // and each stop is 1 unit apart.
        Slider(
            value = value,
            onValueChange = { onValueChange(it) },
            valueRange = 0.0f..90.0f,
            steps = 89,
            colors = SliderDefaults.colors(
                activeTickColor = Color.Transparent,
                inactiveTrackColor = MaterialTheme.colorScheme.inverseOnSurface,
                inactiveTickColor = Color.Transparent
            )
        )
    }
}
