/*
 * Supplies a button label that shows a string resource in the current text style, with only the
 * font family replaced by AppFontFamily.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppFontFamily

/**
 * Kept as a lambda value so it can be passed straight into a RowScope content slot.
 */
val ButtonLabelContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886164),
        style = LocalTextStyle.current.copy(fontFamily = AppFontFamily)
    )
}
