package app.ui.sheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.cyvovia.PlayerState
import com.brisania.musicplayer.R
import options.PlaybackMode

@Composable
fun EnumIconContent(model: PlayerState) {
    // No else branch, so a new PlaybackMode value will not compile until it gets an icon here.
    val resId = when (model.repeatMode) {
        PlaybackMode.Off -> R.drawable.ic_repeat_style
        PlaybackMode.All -> R.drawable.ic_repeat_all
        PlaybackMode.One -> R.drawable.ic_repeat_one_style
    }

    Icon(
        painter = painterResource(id = resId),
        contentDescription = null
    )
}
