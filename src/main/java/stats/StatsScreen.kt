/*
 * Shows listening statistics as one scrolling list: a block of four totals, followed by three song
 * sections, all read from StatsViewModel flows. Each flow is collected with collectAsState and a
 * zero or empty starting value, so the screen draws at once and fills in as the history flows
 * emit. songSection adds a heading item plus one row per song. formatListenTime turns millisecond
 * sums into short text for both the totals and the song rows.
 */
package stats

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.model.PlayRecord
import app.navigation.rememberNavigateBack
import com.brisania.musicplayer.R
import com.brisania.musicplayer.feature.stats.StatsViewModel

/** Listening stats from the play history: totals, weekly and all-time top songs, recent plays. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsScreen(navController: NavController, viewModel: StatsViewModel = hiltViewModel()) {
    // Until the first emission this is 0, which shows as "0 s".
    val totalListenTime by viewModel.totalListenTime.collectAsState(0L)
    val weeklyListenTime by viewModel.weeklyListenTime.collectAsState(0L)
    val songCount by viewModel.songCount.collectAsState(0)
    val completedCount by viewModel.completedCount.collectAsState(0)
    val topSongs by viewModel.topSongs.collectAsState(emptyList())
    val weeklyTopSongs by viewModel.weeklyTopSongs.collectAsState(emptyList())
    val recent by viewModel.allTimeSongs.collectAsState(emptyList())
    // The same back action serves the system back gesture and the app bar arrow, so both leave the
    // screen the same way.
    val onBack = rememberNavigateBack(navController)
    BackHandler(onBack = onBack)

    Column(Modifier.statusBarsPadding().fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TopAppBar(
            title = { Text(stringResource(R.string.stats_ti), style = MaterialTheme.typography.titleLarge) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )
        LazyColumn(Modifier.fillMaxSize()) {
            // All four totals share one list item, so they scroll as a single block.
            item {
                StatRow(stringResource(R.string.stats_listen_time), formatListenTime(totalListenTime))
                StatRow(stringResource(R.string.stats_week_listen_time), formatListenTime(weeklyListenTime))
                StatRow(stringResource(R.string.stats_song_count), songCount.toString())
                StatRow(stringResource(R.string.stats_completed_count), completedCount.toString())
            }
            // The sections appear in this fixed order: this week's top songs, then all-time top
            // songs, then recent plays.
            songSection(R.string.stats_week_top_songs, weeklyTopSongs)
            songSection(R.string.stats_top_songs, topSongs)
            songSection(R.string.stats_recent, recent)
        }
    }
}

/**
 * Emits a heading item, which also holds the empty notice, and then one item per song; title is a
 * string resource id.
 */
private fun LazyListScope.songSection(title: Int, songs: List<PlayRecord>) {
    item {
        Text(
            stringResource(title),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.primary
        )
        // An empty list keeps its heading and shows one placeholder row with a blank value.
        if (songs.isEmpty()) StatRow(stringResource(R.string.stats_empty), "")
    }
    // In the grouped top lists, durationMs is the summed time of all plays of the song; in the
    // recent list it is the time of one play.
    items(songs) { song -> StatRow("${song.title} · ${song.artist}", formatListenTime(song.durationMs)) }
}

@Composable
private fun StatRow(label: String, value: String) {
    // The label takes the leftover width and cuts off at one line, so a long title doesn't crowd
    // out the value on the right.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(label, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
        Text(value, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Milliseconds as "2 h 05 min", "7 min" or "42 s". */
fun formatListenTime(ms: Long?): String {
    // Null counts as 0, and integer division drops the part below one second.
    val seconds = (ms ?: 0L) / 1000
    val hours = seconds / 3600
    // Minutes left after whole hours. For example, 7_530_000 ms is 7530 s, which is 2 h and 330 s,
    // so 5 min; it shows as "2 h 05 min".
    val minutes = seconds % 3600 / 60
    return when {
        hours > 0 -> "%d h %02d min".format(hours, minutes)
        // Under an hour only whole minutes show: 450_000 ms is 450 s, which shows as "7 min" and
        // drops 30 s. Under a minute the seconds show instead.
        minutes > 0 -> "$minutes min"
        else -> "$seconds s"
    }
}
