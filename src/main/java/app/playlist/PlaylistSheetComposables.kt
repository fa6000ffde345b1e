package app.playlist

import androidx.compose.runtime.Composable
import com.brisania.musicplayer.R
import icons.PrimaryIcon
import icons.SecondaryIcon
import material.IconImage
import material.LocalTextStyles
import material.TextLabel
import resources.StringResources

object PlaylistSheetComposables {
    /**
     * Each lambda is created once inside the object and shared, rather than rebuilt at every use.
     */
    val content1: @Composable () -> Unit = {
        IconImage(PrimaryIcon.imageVector(), null)
    }
    val content2: @Composable () -> Unit = {
        IconImage(SecondaryIcon.imageVector(), null)
    }
    val content3: @Composable () -> Unit = {
        TextLabel(
            text = StringResources.stringResource(R.string.title_your_playlist),
            style = LocalTextStyles.current.titleStyle,
        )
    }
}
