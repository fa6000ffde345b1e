/*
 * Provides the inner content of an upgrade button and a watch-ad outlined button as Compose
 * lambdas on RowScope. The upgrade content nests its own Row, which centers an 18 dp icon, an 8 dp
 * spacer and the label both horizontally and vertically. The watch-ad content is the label alone.
 * As in ButtonLambdas, each lambda lives in a nested object and is returned through a composable
 * getter.
 */
package app.ads3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

/**
 * Holders for trailing lambda content of Button and OutlinedButton composables.
 */
object RowButtonLambdas {
    val rowButtonContent: @Composable RowScope.() -> Unit
        @Composable get() = RowButtonWithIconContent.instance
    val rowOutlinedButtonContent: @Composable RowScope.() -> Unit
        @Composable get() = RowOutlinedButtonContent.instance

    object RowButtonWithIconContent {
        /**
         * The inner Row centers the icon and the label on both axes, whatever arrangement the
         * enclosing button row uses.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description, since the Upgrade label beside it names the
                // action.
                Icon(painter = painterResource(R.drawable.upgrade_icon), contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.upgrade))
            }
        }
    }

    object RowOutlinedButtonContent {
        /**
         * A plain label in the default text style, with no icon.
         */
        val instance: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.watch_ad)) }
    }
}
