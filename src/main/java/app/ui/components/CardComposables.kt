/*
 * Publishes ButtonLabelContent as buttonLabel on one shared object for building button content.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CardComposables {
    val buttonLabel: @Composable RowScope.() -> Unit = ButtonLabelContent
}
