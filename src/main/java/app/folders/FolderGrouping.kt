package app.folders

import app.model.MediaItem

/** The folder a song's file lies in: its path up to the last '/'. */
fun folderPathOf(song: MediaItem): String = song.path.substringBeforeLast('/', "")

/** One FolderInfo per folder holding songs, by folder name (case-insensitive). */
fun groupSongsByFolder(songs: List<MediaItem>): List<FolderInfo> =
    songs.groupBy { folderPathOf(it) }
        .map { (path, inFolder) -> FolderInfo(path, path.substringAfterLast('/').ifEmpty { path }, inFolder.size) }
        .sortedWith(FolderNameComparator())
