package app.player

import app.model.MediaItem

/**
 * Queue and transport operations; release ends use of the controller.
 */
interface PlaybackController
{
	fun setQueue(items: List<MediaItem>)
	fun addItem(item: MediaItem)
	fun addItems(items: List<MediaItem>)
	// Stores the changed song (its favourite flag); the app's controller dispatches UpdateSong.
	fun removeItem(item: MediaItem)
	fun clearQueue()
	fun play()
	// Library screens: play one song, a song by id, or a whole list in order or shuffled.
	fun play(song: MediaItem)
	fun playSongById(id: Long)
	fun playAll(songs: List<MediaItem>)
	fun shuffleAll(songs: List<MediaItem>)
	fun pause()
	fun resume()
	fun stop()
	fun next()
	fun previous()
	fun skip()
	fun rewind()
	fun seekTo(position: Long)
	fun setShuffle(enabled: Boolean)
	fun release()
	// A track option picked on a library row: the song becomes the current track, whose options the player sheet acts on.
	fun onMenuAction(song: MediaItem, option: app.menu2.TrackOption) = play(song)
}
