package app.setting

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Pre-defined composables
val arrowForwardIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowForward,
        contentDescription = null,
    )
}
