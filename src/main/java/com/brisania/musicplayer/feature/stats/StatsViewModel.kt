/*
 * Exposes listening statistics as flows taken straight from the play-history DAO: all-time song
 * lists, song and completion counts and total listen time, plus listen time and top songs for the
 * last seven days. The flows are obtained once in init and only handed on; collecting them is left
 * to the UI.
 */
package com.brisania.musicplayer.feature.stats

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import history.PlayHistoryManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import app.model.PlayRecord

@HiltViewModel
class StatsViewModel @Inject constructor(
    historyManager: PlayHistoryManager
) : ViewModel() {

    val allTimeSongs: Flow<List<PlayRecord>>
    val topSongs: Flow<List<PlayRecord>>
    val totalListenTime: Flow<Long>
    val songCount: Flow<Int>
    val completedCount: Flow<Int>
    val weeklyListenTime: Flow<Long>
    val weeklyTopSongs: Flow<List<PlayRecord>>

    init {
        val dao = historyManager.dao
        allTimeSongs    = dao.allSongs()
        topSongs        = dao.topSongs()
        // A cutoff of 0 ms counts every record since the epoch, so the all-time total comes from
        // the same query as the weekly figure.
        totalListenTime = dao.listenTimeSince(0L)
        songCount       = dao.songCount()
        completedCount  = dao.completedCount()
        // Start of the last seven days
        val weekMs = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        // weekMs is fixed when the ViewModel is created, 604,800,000 ms before that moment, so the
        // weekly window does not move while the ViewModel lives.
        weeklyListenTime = dao.listenTimeSince(weekMs)
        weeklyTopSongs  = dao.topSongsSince(weekMs)
    }
}
