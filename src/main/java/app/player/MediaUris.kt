/*
 * Finds an audio file's MediaStore content URI by matching its file path against the DATA column
 * of the external audio collection.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object MediaUris
{
	fun findAudioUriByPath(context: Context, path: String): Uri?
	{
		val projection = arrayOf(MediaStore.Audio.Media._ID)
		val selection = "${MediaStore.Audio.Media.DATA} = ?"
		val selectionArgs = arrayOf(path)
		val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

		// Any exception thrown by the query yields null, the same result as a path with no match.
		return try
		{
			val id = context.contentResolver.query(
				collection,
				projection,
				selection,
				selectionArgs,
				null
			)?.use { cursor ->
				if (cursor.moveToFirst()) {
					cursor.getLong(0)
				} else {
					null
				}
			}

			// An id of 42 gives the external audio collection URI with "42" appended as its last
			// segment.
			id?.let { Uri.withAppendedPath(collection, it.toString()) }
		}
		catch (_: Exception)
		{
			null
		}
	}
}
