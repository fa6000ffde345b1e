package app.nowplaying

import androidx.compose.runtime.Composable
import app.model.MediaItem
import app.ui.cyvovia.LocalPlayerState

/** True when [song] is the player's current item. */
@Composable
fun isCurrentSong(song: MediaItem): Boolean = LocalPlayerState.current.currentItem.audioId == song.audioId

/** True when [song] is the player's current item and it is playing. */
@Composable
fun isSongPlaying(song: MediaItem): Boolean = LocalPlayerState.current.let { it.isPlaying && it.currentItem.audioId == song.audioId }

/** True when [song] is the player's current item and it is paused. */
@Composable
fun isSongPaused(song: MediaItem): Boolean = LocalPlayerState.current.let { !it.isPlaying && it.currentItem.audioId == song.audioId }
