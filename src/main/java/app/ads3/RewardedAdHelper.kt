package app.ads3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay

/**
 * This is a dialog that shows on top of the screen.
 * It contains a Card for ads.
 */
/**
 * Composable function that displays a modal dialog allowing the user to watch an ad.
 *
 * @param title The title text to be displayed at the top of the dialog.
 * @param description The body text describing the reward or benefit of watching the ad.
 * @param onWatchAd Callback triggered when the user clicks the primary action to watch the ad.
 * @param onDismiss Callback triggered when the dialog is dismissed or the secondary action is clicked.
 */
@Composable
fun RewardedAdDialog(
    title: String,
    description: String,
    onWatchAd: () -> Unit,
    onDismiss: () -> Unit,
) {
    // ⏱ Enable button only after short delay
    val isWatchEnabled = remember { mutableStateOf(false) }

    // LaunchedEffect(Unit) runs once each time the dialog enters composition, so the 600 ms delay
    // starts again only when the dialog is shown anew.
    LaunchedEffect(Unit) {
        delay(600)
        isWatchEnabled.value = true
    }

    // A back press or an outside tap calls onDismiss, the same callback as the Cancel button.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        // The MutableState itself is passed so the card sees the change when the delay ends and
        // enables its button.
        RewardedAdCardContent(
            title = title,
            description = description,
            onWatchAd = onWatchAd,
            onDismiss = onDismiss,
            watchedState = isWatchEnabled
        )
    }
}
