/*
 * Composable that wraps the activity's MainContent in MusicplayerTheme, passing it two permission
 * states seeded from the activity's own permission checks.
 */
package app.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.brisania.musicplayer.runtime.MainActivity
import com.brisania.musicplayer.runtime.MainContent
import com.brisania.musicplayer.foundation.theme.MusicplayerTheme

class ThemedContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        // remember keeps these states across recompositions, so the checks run only on first
        // composition; later grants show up only if something writes the state's value.
        val hasAudioPermission = remember { mutableStateOf(activity.hasAudioPermission()) }
        val hasNotifPermission = remember { mutableStateOf(activity.hasNotificationPermission()) }
        MusicplayerTheme {
            MainContent(activity, hasAudioPermission, hasNotifPermission)()
        }
    }
}
