package app.player

import androidx.compose.ui.graphics.Color

/** The background of the bottom sheet the nav graph shows; each sheet destination sets its own. */
data class SheetBackgroundColor(val color: Color = Color.Unspecified)
