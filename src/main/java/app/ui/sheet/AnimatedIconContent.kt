/*
 * Draws the feedback smile icon scaled by a float read from state during composition, so each
 * change of that state recomposes the icon at the new size.
 */
package app.ui.sheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.scale
import com.brisania.musicplayer.R

@Composable
fun AnimatedIconContent(progressState: State<Float>) {
    val progress = progressState.value
    // A progress of 1 keeps the icon at its natural size; 0 shrinks it to nothing.
    val mod = Modifier.scale(progress)

    Icon(
        painter = painterResource(id = R.drawable.ic_smile),
        contentDescription = stringResource(R.string.player_feedback_icon_cd),
        modifier = mod
    )
}
