/*
 * Holds the background colour that a bottom sheet layout is drawn with.
 */
package app.player

import androidx.compose.ui.graphics.Color

data class BottomSheetLayoutConfig(
    val sheetBackgroundColor: Color
)
