/*
 * Places the wrapped content in a box padded by the scaffold's inner padding and aligned to the
 * top start, so the content keeps clear of the space the scaffold reserves.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.PaddingValues

class ScaffoldContent(private val content: @Composable () -> Unit) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
         androidx.compose.foundation.layout.Box(
             modifier = androidx.compose.ui.Modifier.padding(innerPadding),
             contentAlignment = androidx.compose.ui.Alignment.TopStart
         ) {
             content()
             }
    }
}
