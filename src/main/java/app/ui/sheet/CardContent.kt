/*
 * Centers one card icon in a box that fills the available space and picks its artwork from the
 * selection flag.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.brisania.musicplayer.R

@Composable
fun ColumnScope.CardContent(selected: Boolean) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // An unselected card shows the filled cards icon, and a selected one shows the checked
        // variant.
        val resId = if (!selected) R.drawable.ic_cards_filled_style else R.drawable.ic_all_cards_check_filled_style

        // A null description marks the icon as decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(id = resId),
            contentDescription = null
        )
    }
}
