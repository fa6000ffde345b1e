package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] with an explicit composer and changed mask, the way compiled code calls a
 * composable. The decompiled lambda classes receive the composer as a parameter; this lets them
 * hand it on (the compose runtime's own invokeComposable does the same cast).
 */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer?, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer?, Int) -> Unit)(composer, changed)
}
