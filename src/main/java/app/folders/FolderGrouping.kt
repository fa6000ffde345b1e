package app.folders

import android.content.Context
import android.provider.MediaStore
import app.model.MediaItem

/**
 * Each song's folder by audio id, from MediaStore's own record of the file: its DATA path up to the
 * last '/'. (The song's path is a content URI, which says nothing of where the file lies.)
 */
@Suppress("DEPRECATION")
fun songFolders(context: Context): Map<Long, String> = buildMap {
    // Only the id and DATA columns, in this order, because getLong(0) and getString(1) below rely
    // on it.
    val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)
    // A null cursor gives an empty map, and rows with null DATA are skipped.
    // "/storage/emulated/0/Music/a.mp3" maps to "/storage/emulated/0/Music".
    context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { c ->
        while (c.moveToNext()) c.getString(1)?.let { put(c.getLong(0), it.substringBeforeLast('/', "")) }
    }
}

/** One FolderInfo per folder holding songs, by folder name (case-insensitive). */
fun groupSongsByFolder(songs: List<MediaItem>, folders: Map<Long, String>): List<FolderInfo> =
    songs.filter { it.audioId in folders }.groupBy { folders.getValue(it.audioId) }
        .map { (path, inFolder) -> FolderInfo(path, path.substringAfterLast('/').ifEmpty { path }, inFolder.size) }
        .sortedWith(FolderNameComparator())
