/*
 * Renders a clickable header for a song list: a tinted icon badge, a label and the song count on
 * one row, with a divider below. Tapping anywhere in the column builds a PlaybackAction from the
 * context, the playback state and the songs, and invokes it. The theme setting, read from a
 * composition local, picks the icon tint.
 */
@file:JvmName("SongListKt")

package app.ui.components

import app.model.MediaItem
import app.theme.ThemeSettings
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.player.LocalPlaybackState
import settings.LocalThemeSettings
import theme.ThemeColors
import app.ui.theme.AppFontFamily
import theme.iconBackgroundShape
import com.brisania.musicplayer.R

/**
 * clickable comes before the caller's modifier, so any padding the caller passes lies inside the
 * clickable area.
 */
@Composable
fun SongsPanel(
    songs: List<MediaItem>,
    modifier: Modifier,
) {
    // Composition locals are read here during composition, because the click lambda runs outside
    // composition and cannot read them.
    val themeSettings = LocalThemeSettings.current
    val playbackController = LocalPlaybackState.current
    val context: Context = LocalContext.current

    Column(
        modifier =
        Modifier
            .clickable {
                // A new PlaybackAction is built on every click, using the values captured in the
                // most recent composition.
                PlaybackAction(context, playbackController, songs).invoke()
            }
            .then(modifier),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge is clipped to iconBackgroundShape before the primary-colour fill, so the
            // rectangle background shows only within that shape.
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .size(32.dp)
                    .clip(iconBackgroundShape)
                    .background(MaterialTheme.colorScheme.primary, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // DARK and DYNAMIC_DARK get the dark tint, and every other setting gets the light
                // one; the icon has no content description.
                Icon(
                    painter = painterResource(R.drawable.outline_playlist_add_24),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (themeSettings == ThemeSettings.DARK || themeSettings == ThemeSettings.DYNAMIC_DARK) ThemeColors.darkIconTint else ThemeColors.lightIconTint,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.select_play),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The count is passed to song_count as a string, so a list of 12 songs supplies "12".
            Text(
                text = stringResource(R.string.song_count, songs.size.toString()),
                style = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray, fontFamily = AppFontFamily),
            )
        }
        // The divider spans the full width under the row and is inside the clickable column.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Color.Gray)
    }
}
