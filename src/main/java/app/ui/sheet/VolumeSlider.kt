/*
 * Shows a slider bound to the device's music stream volume, between a low-volume icon and a
 * high-volume icon. The audio manager and the maximum level are remembered once. The current level
 * is read only when its state is first created, so changes made elsewhere, such as with hardware
 * keys, don't move the slider while it stays in composition. Each slider change writes the new
 * level to the local state and to the system.
 */
package app.ui.sheet

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

@Composable
fun VolumeSlider(modifier: Modifier) {

    val context = LocalContext.current

    val audioManager = remember {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // The maximum differs by device, and it sets the slider's range to 0..max in whole volume
    // steps.
    val maxVolume = remember {
        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    // The remembered state drives the thumb, so it must be updated along with the system volume or
    // the thumb would not move.
    var volume by remember {
        mutableStateOf(
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        )
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // ðŸ”‰ Low volume icon
        Icon(
            painter = painterResource(id = R.drawable.ic_volume),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // Slider values are floats and toInt truncates, so with a maximum of 15 a drag to 7.9 sets
        // level 7. Flag 0 sets the volume without showing the system volume panel or playing a
        // sound.
        Slider(
            value = volume.toFloat(),
            onValueChange = {
                volume = it.toInt()
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    it.toInt(),
                    0
                )
            },
            valueRange = 0f..maxVolume.toFloat(),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        )

        // ðŸ”Š High volume icon
        Icon(
            painter = painterResource(id = R.drawable.ic_high_volume),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
