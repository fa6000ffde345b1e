package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.menu2.TrackOption
import app.model.MediaItem
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

/**
 * Row for one track option of a song. Icon and label both come from the TrackOption, so a new
 * TrackOption value must be added to both when expressions below.
 */
@Composable
fun SongTypeItem(
    song: MediaItem,
    type: TrackOption,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // clickable is applied before the caller's modifier, so the whole padded area the caller adds
    // stays inside the touch target.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Exhaustive when with no else branch, so adding a TrackOption value fails to compile until
        // it gets an icon here. The drawables and strings keep the names they got when this enum was
        // read as a song filter (FilterType).
        val drawableResId = when (type) {
            TrackOption.ALBUM -> R.drawable.album
            TrackOption.ARTIST -> R.drawable.artist
            TrackOption.EQUALIZER -> R.drawable.note
            TrackOption.LYRICS -> R.drawable.genre
            TrackOption.SPEED -> R.drawable.calendar_today
            TrackOption.SHARE -> R.drawable.stylus_note
            TrackOption.RINGTONE -> R.drawable.note_stack
            TrackOption.ADD_TO_PLAYLIST -> R.drawable.tv_options_input_settings
            TrackOption.SET_TIMER -> R.drawable.queue_music
        }
        Icon(
            painter = painterResource(drawableResId),
            contentDescription = null,
            modifier = Modifier.padding(16.dp)
        )
        Text(
            text = when (type) {
                // Only ALBUM and ARTIST put the song's own value into the label. The other types
                // use fixed strings and ignore the song.
                TrackOption.ALBUM -> stringResource(R.string.more_from_album, song.album)
                TrackOption.ARTIST -> stringResource(R.string.more_from_artist, song.artist)
                TrackOption.EQUALIZER -> stringResource(R.string.filter_composition)
                TrackOption.LYRICS -> stringResource(R.string.filter_genre)
                TrackOption.SPEED -> stringResource(R.string.filter_release_year)
                TrackOption.SHARE -> stringResource(R.string.filter_lyricist)
                TrackOption.RINGTONE -> stringResource(R.string.filter_composer)
                TrackOption.ADD_TO_PLAYLIST -> stringResource(R.string.filter_arranger)
                TrackOption.SET_TIMER -> stringResource(R.string.filter_language)
            },
            modifier = Modifier.padding(end = 24.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall.copy(
                fontFamily = AppFontFamily
            )
        )
    }
}
