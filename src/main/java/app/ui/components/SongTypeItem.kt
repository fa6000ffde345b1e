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
import app.filter.FilterType
import app.model.MediaItem
import app.ui.theme.AppFontFamily
import com.brisania.musicplayer.R

/**
 * Row for one filter option of a song. Icon and label both come from the FilterType, so a new
 * FilterType value must be added to both when expressions below.
 */
@Composable
fun SongTypeItem(
    song: MediaItem,
    type: FilterType,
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
        // Exhaustive when with no else branch, so adding a FilterType value fails to compile until
        // it gets an icon here.
        val drawableResId = when (type) {
            FilterType.ALBUM -> CR.drawable.album
            FilterType.ARTIST -> CR.drawable.artist
            FilterType.COMPOSITION -> CR.drawable.note
            FilterType.GENRE -> CR.drawable.genre
            FilterType.RELEASE_YEAR -> CR.drawable.calendar_today
            FilterType.LYRICIST -> CR.drawable.stylus_note
            FilterType.COMPOSER -> CR.drawable.note_stack
            FilterType.ARRANGER -> CR.drawable.tv_options_input_settings
            FilterType.LANGUAGE -> CR.drawable.queue_music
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
                FilterType.ALBUM -> stringResource(R.string.more_from_album, song.album)
                FilterType.ARTIST -> stringResource(R.string.more_from_artist, song.artist)
                FilterType.COMPOSITION -> stringResource(R.string.filter_composition)
                FilterType.GENRE -> stringResource(R.string.filter_genre)
                FilterType.RELEASE_YEAR -> stringResource(R.string.filter_release_year)
                FilterType.LYRICIST -> stringResource(R.string.filter_lyricist)
                FilterType.COMPOSER -> stringResource(R.string.filter_composer)
                FilterType.ARRANGER -> stringResource(R.string.filter_arranger)
                FilterType.LANGUAGE -> stringResource(R.string.filter_language)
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
