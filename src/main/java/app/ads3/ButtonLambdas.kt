/*
 * Provides the inner content of two buttons as Compose lambdas on RowScope. The outlined button
 * gets a plain "not now" label. The ad-free button gets a 20 dp lock icon, an 8 dp gap and a bold
 * label. Each lambda is built once in a nested object and returned by a composable getter, so
 * callers receive the same instance every time.
 */
package app.ads3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisania.musicplayer.R

/**
 * Holders for trailing lambda content of Button and OutlinedButton composables.
 */
object ButtonLambdas {
    val buttonContent: @Composable RowScope.() -> Unit
        @Composable get() = ButtonWithIconContent.instance
    val outlinedButtonContent: @Composable RowScope.() -> Unit
        @Composable get() = OutlinedButtonContent.instance

    object OutlinedButtonContent {
        /**
         * The label is 14 sp, against the 16 sp bold label of the filled button.
         */
        val instance: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.not_now), fontSize = 14.sp) }
    }

    object ButtonWithIconContent {
        /**
         * The icon has no content description, since the text next to it names the action.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Icon(painter = painterResource(R.drawable.ad_free_lock), contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.go_ad_free), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
