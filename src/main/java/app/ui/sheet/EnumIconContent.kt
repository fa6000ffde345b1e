package app.ui.sheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.R

@Composable
fun EnumIconContent(model: PlayerState) {
    // No else branch, so a new RepeatMode value will not compile until it gets an icon here.
    val resId = when (model.repeatMode) {
        RepeatMode.Off -> R.drawable.ic_repeat_style
        RepeatMode.All -> R.drawable.ic_repeat_all
        RepeatMode.One -> R.drawable.ic_repeat_one_style
    }

    Icon(
        painter = painterResource(id = resId),
        contentDescription = null
    )
}
