/*
 * Groups the sizes, spacing, text styles and tablet flag that a player sheet layout reads. As a
 * data class, its equality and copy work field by field.
 */
package app.ui.sheet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.TextStyle

data class PlayerSheetStyle(
    val albumImageFraction: Float,
    val albumImageMaxSize: Dp,
    val contentMaxWidth: Float,
    val horizontalPadding: Dp,
    val verticalSpacing: Dp,
    val buttonSize: Dp,
    val titleTextStyle: TextStyle,
    val bodyTextStyle: TextStyle,
    val isTabletLayout: Boolean,
)
