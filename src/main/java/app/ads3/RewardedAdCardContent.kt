/*
 * Draws the body of the rewarded-ad dialog as a full-width card with an icon, the title and
 * description, a primary button that starts the ad and a secondary button that cancels. The caller
 * owns watchedState, and the primary button is enabled only while it holds true. RewardedAdDialog
 * flips it after a short delay. Both buttons only forward clicks to the given callbacks and keep
 * no state of their own.
 */
package app.ads3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brisania.musicplayer.R

@Composable
internal fun RewardedAdCardContent(
    title: String,
    description: String,
    onWatchAd: () -> Unit,
    onDismiss: () -> Unit,
    watchedState: MutableState<Boolean>
) {
    // The outer 16 dp padding keeps the card off the dialog edges, and the column's inner 24 dp
    // padding spaces the content from the card border.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = MaterialTheme.shapes.extraLarge,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon
            Icon(
                painter = painterResource(id = 2131231029),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            // Spacers set the vertical gaps: 16 dp after the icon, 8 dp between title and
            // description, and 24 dp before the actions.
            Spacer(modifier = Modifier.height(16.dp))
            // Title
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Description
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            // Below, enabled reads watchedState.value during composition, so the primary button
            // recomposes and becomes clickable once the state turns true.
            Spacer(modifier = Modifier.height(24.dp))

            // Primary action
            Button(
                onClick = onWatchAd,
                modifier = Modifier.fillMaxWidth(),
                enabled = watchedState.value,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                Text(stringResource(R.string.lbl_watch_ad))
            }
            // The cancel button calls onDismiss, the same callback RewardedAdDialog passes as the
            // dialog's dismiss request.
            Spacer(modifier = Modifier.height(20.dp))

            // Secondary action
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.lbl_cancel))
            }
        }
    }
}
