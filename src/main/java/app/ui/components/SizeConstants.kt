package app.ui.components

import androidx.compose.ui.unit.dp

/**
 * Shared default edge length for icons in this package.
 */
val DefaultIconSize = 96.dp
