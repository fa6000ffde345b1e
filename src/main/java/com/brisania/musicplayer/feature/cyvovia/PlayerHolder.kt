package com.brisania.musicplayer.feature.cyvovia

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.model.MediaItem
import app.player.PlaybackController
import com.brisania.musicplayer.foundation.service.MediaPlayerService

/**
 * The activity's PlaybackController (LocalPlaybackState): each call becomes a CyvoviaAction. As the
 * ServiceConnection of MediaPlayerService it hands itself to the service, so the media session,
 * notification, receiver and widget commands reach the player.
 */
open class PlayerHolder(
    val viewModel: CyvoviaViewModel,
) : PlaybackController, ServiceConnection {

    var service: MediaPlayerService? = null
        private set

    // Replaces the play queue (drag-to-reorder in the queue screen).
    override fun setQueue(items: List<MediaItem>) = viewModel.dispatch(CyvoviaAction.UpdateQueue(items))

    // Plays one song.
    override fun addItem(item: MediaItem) = play(item)

    // Plays the list from its first song; the list becomes the queue.
    override fun addItems(items: List<MediaItem>) = playAll(items)

    // Stores a changed song (the favourite toggle).
    override fun removeItem(item: MediaItem) = viewModel.dispatch(CyvoviaAction.UpdateSong(item))

    // Steps the repeat mode: all, one, off.
    override fun clearQueue() = viewModel.dispatch(CyvoviaAction.ChangePlaybackMode)

    override fun play() = viewModel.dispatch(CyvoviaAction.Resume(true))

    override fun pause() = viewModel.dispatch(CyvoviaAction.Resume(false))

    override fun resume() = viewModel.dispatch(CyvoviaAction.Resume(true))

    override fun stop() = viewModel.dispatch(CyvoviaAction.Stop)

    override fun next() = viewModel.dispatch(CyvoviaAction.Next)

    override fun previous() = viewModel.dispatch(CyvoviaAction.Previous)

    // Skips forward by the skip interval of the settings.
    override fun skip() = viewModel.dispatch(CyvoviaAction.Forward)

    // Skips back by the skip interval of the settings.
    override fun rewind() = viewModel.dispatch(CyvoviaAction.Backward)

    override fun seekTo(position: Long) = viewModel.dispatch(CyvoviaAction.SeekTo(position))

    override fun setShuffle(enabled: Boolean) = viewModel.dispatch(CyvoviaAction.SetShuffle(enabled))

    // Shows the mini player again (called when the player sheet closes or a song is set), once
    // there is a song to show.
    override fun release() {
        if (viewModel.uiState.value.currentItem.audioId != MediaItem.UNKNOWN.audioId) {
            viewModel.dispatch(CyvoviaAction.SetPlayerVisible(true))
        }
    }

    override fun play(item: MediaItem) = viewModel.dispatch(CyvoviaAction.PlayMedia(item))

    // Plays the library song with this id.
    override fun playSongById(id: Long) {
        viewModel.uiState.value.songs.firstOrNull { it.audioId == id }?.let(::play)
    }

    override fun playAll(items: List<MediaItem>) = viewModel.dispatch(CyvoviaAction.PlayAll(items))

    override fun shuffleAll(items: List<MediaItem>) = viewModel.dispatch(CyvoviaAction.PlayAll(items, shuffle = true))

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        val connected = (binder as? MediaPlayerService.MediaBinder)?.service ?: return
        connected.player = this
        service = connected
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service?.player = null
        service = null
    }
}
