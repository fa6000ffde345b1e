/*
 * Picks the trailing icon for a media row from its type and a Boolean state. ADD_SONG rows show a
 * plus that turns into a check mark. Every other type shows an empty heart that turns into a
 * filled one. MediaItemContent calls it once per animated state.
 */
package app.ui.components

import com.brisania.musicplayer.R
import app.model.MediaType
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

class TypeIconTransition(private val type: MediaType) {
    @Composable
    fun Content(
        selected: Boolean
    ) {
        if (type == MediaType.ADD_SONG) {
            Icon(
                imageVector = if (selected) Icons.Filled.Check else Icons.Filled.Add,
                contentDescription = null
            )
        } else {
            val res = if (selected) R.drawable.heart_fill else R.drawable.heart_empty
            Image(
                painter = painterResource(res),
                contentDescription = null
            )
        }
    }
}
