package app.ui.components

import androidx.compose.ui.unit.dp

/**
 * Shared default edge length for icons in this package.
 */
object SizeConstants {
    val DefaultIconSize = 96.dp

    // Room left at the end of lists for the collapsed player.
    val playerHeight = 96.dp
}
