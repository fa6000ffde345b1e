package ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Divider between the About feature rows and the credits card. */
@Composable
fun ExtraSection(modifier: Modifier? = null) {
    // A null modifier falls back to the empty Modifier, so the divider still fills the width.
    HorizontalDivider((modifier ?: Modifier).fillMaxWidth())
}
