/*
 * Composable callable that emits the activity's LoadSongs content when invoked.
 */
package app.di

import androidx.compose.runtime.Composable
import com.brisania.musicplayer.runtime.MainActivity

class ComposeContent(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        activity.LoadSongs()
    }
}
