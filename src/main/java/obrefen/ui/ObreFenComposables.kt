package obrefen.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.components.SizeConstants
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

/**
 * Reusable composable lambdas for the song selector screen.
 */
object ObreFenComposables {

    /** Title text */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.select_song),
            style = LocalTextStyle.current.copy(
                fontFamily = AppFontFamily
            )
        )
    }

    /** Icon image */
    val iconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = null,
            modifier = Modifier.padding(16.dp)
        )
    }

    /** Text button label */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.done),
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
        )
    }

    /** Spacer at the end of the song list */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(SizeConstants.DefaultIconSize))
    }
}
