package app.ui.cyvovia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's frame: the theme background and room for the status bar around the content. */
@Composable
fun CyvoviaFrame(showBackground: Boolean, showTopBar: Boolean, content: @Composable () -> Unit) {
    var modifier = Modifier.fillMaxSize()
    // The background is applied before the status-bar padding, so it also fills the area behind
    // the status bar. Only the content is inset.
    if (showBackground) modifier = modifier.background(MaterialTheme.colorScheme.background)
    if (showTopBar) modifier = modifier.statusBarsPadding()
    Box(modifier = modifier) {
        content()
    }
}
