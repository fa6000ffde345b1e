/*
 * Shows composable content only when its gate key is in the unlocked set, and otherwise draws a
 * centred locked panel built from the key's icon, title and message resources. The panel has a
 * primary button wired to the handler from RingtoneAndRewardAction and an outlined button wired to
 * DismissAction. Because the unlocked set is read as Compose state, the screen switches to the
 * content on its own once the key is added.
 */
package app.ads3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R
import app.ui.sheet.RingtoneAndRewardAction
import gate.GateKey
import gate.UnlockedKeys

/** Shows [content] once [key] is unlocked, otherwise the locked panel for it. */
@Composable
fun gateContent(key: GateKey, content: @Composable () -> Unit) {
    val context = LocalContext.current
    // collectAsState subscribes this composable to the unlocked set, so adding or removing the key
    // recomposes it and flips between the content and the panel.
    if (UnlockedKeys.flow.collectAsState().value.contains(key)) {
        content()
    } else {
        showErrorPanel(key)
    }
}

/**
 * Draws the locked panel for a key: icon, bold title, muted message, then the two action buttons
 * stacked full width.
 */
@Composable
fun showErrorPanel(key: GateKey) {
    // The context is a remember key below, so a new context makes a new primary click handler.
    val context = LocalContext.current

    Column(
        modifier            = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The description is null because the title text right below already says what the panel
        // is about.
        Icon(
            painter            = painterResource(key.iconRes),
            contentDescription = null,
            modifier           = Modifier.size(64.dp),
            tint               = MaterialTheme.colorScheme.primary
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text      = stringResource(key.titleRes),
            textAlign = TextAlign.Center,
            style     = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text      = stringResource(key.messageRes),
            color     = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style     = MaterialTheme.typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(28.dp))

        // remember(context, key) builds the handler once and reuses it across recompositions,
        // making a new one only when the context or the key changes.
        Button(
            onClick  = remember(context, key) { RingtoneAndRewardAction(context, key) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape    = RoundedCornerShape(12.dp)
        ) {
            Text(stringResource(R.string.ads_cta_watch_ad))
        }

        Spacer(modifier = Modifier.height(12.dp))

        // remember with no keys keeps the first DismissAction instance for as long as this panel
        // stays in the composition.
        OutlinedButton(
            onClick  = remember { DismissAction() },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape    = RoundedCornerShape(12.dp)
        ) {
            Text(stringResource(R.string.ads_cta_later))
        }
    }
}
