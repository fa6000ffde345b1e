/*
 * Carries one song's metadata and makes it a Parcelable so it can be passed between Android
 * components. writeToParcel flattens the fields in declaration order, and MediaItemCreator
 * rebuilds them in exactly that order, so the two must change together. The companion provides the
 * CREATOR field Android looks up, an UNKNOWN placeholder and withFavorite for changing the
 * favorite flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

// Row of song_table; the columns keep the names audioID, artistID and albumID.
data class MediaItem(
        @JvmField val audioId: Long,
        @JvmField val displayName: String,
        @JvmField val title: String,
        @JvmField val artist: String,
        @JvmField val artistId: String,
        @JvmField val album: String,
        @JvmField val albumId: String,
        @JvmField val duration: Long,
        @JvmField val albumPath: String,
        @JvmField val path: String,
        @JvmField val dateAdded: Long,
        @JvmField val isFavorite: Boolean
) : Parcelable {
    /**
     * Returns audioId; the value is not stored separately.
     */
    val id: Long get() = audioId

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeLong(audioId)
                writeString(displayName)
                writeString(title)
                writeString(artist)
                writeString(artistId)
                writeString(album)
                writeString(albumId)
                writeLong(duration)
                writeString(albumPath)
                writeString(path)
                writeLong(dateAdded)
                // The flag is written as an int, 1 or 0; createFromParcel reads any nonzero value
                // as true.
                writeInt(if (isFavorite) 1 else 0)
                Unit
            }

    class MediaItemCreator : Parcelable.Creator<MediaItem> {

        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)

        /**
         * Reads must mirror the write order. Each !! throws if a string slot comes back null.
         */
        override fun createFromParcel(parcel: Parcel): MediaItem =
                MediaItem(parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readInt() != 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = MediaItemCreator()
        @JvmField
        val UNKNOWN = MediaItem(-1L, "-", "-", "<unknown>", "", "-", "-", 0L, "", "-", 0L, false)

        @JvmStatic
        fun withFavorite(item: MediaItem, isFavorite: Boolean): MediaItem = item.copy(isFavorite = isFavorite)
    }
}
