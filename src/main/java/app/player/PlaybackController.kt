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
	fun removeItem(item: MediaItem)
	fun clearQueue()
	fun play()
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
	fun play(item: MediaItem)
	fun playAll(items: List<MediaItem>)
	fun shuffleAll(items: List<MediaItem>)
}
