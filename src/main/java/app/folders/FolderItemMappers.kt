package app.folders

import app.model.MediaItem

// Key and content-type lambdas of the folder lists: each maps a list index to its item's value.

class SongItemMapper(private val selector: (FolderInfo) -> Any?, private val list: List<Any?>) : (Int) -> Any {
    /**
     * The key must be non-null: a null selector result throws NullPointerException here.
     */
    override fun invoke(index: Int): Any = selector(list[index] as FolderInfo)!!
}

/**
 * The content type may be null, unlike the key.
 */
class SongIndexLambda(private val selector: (FolderInfo) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(list[index] as FolderInfo)
}

/**
 * Gives every folder the same null content type.
 */
object NullSongLambda : (FolderInfo) -> Any? {
    override fun invoke(folder: FolderInfo): Any? = null
}

// The folder grid's lambdas are the same as the folder list's.
typealias FolderItemMapper = SongItemMapper
typealias FolderIndexLambda = SongIndexLambda
val NullItemLambda = NullSongLambda

/**
 * The key mapper for song rows; as above, a null key throws.
 */
class ItemMapper(private val selector: (MediaItem) -> Any?, private val list: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(list[index] as MediaItem)!!
}

class ListIndexLambda(private val selector: (MediaItem) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(list[index] as MediaItem)
}

object NullListLambda : (MediaItem) -> Any? {
    override fun invoke(song: MediaItem): Any? = null
}
