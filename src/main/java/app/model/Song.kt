package app.model

import android.os.Parcel
import android.os.Parcelable

data class Song(
        val audioID: Long,
        val displayName: String,
        val title: String,
        val artist: String,
        val artistID: String,
        val album: String,
        val albumID: String,
        val duration: Long,
        val albumPath: String,
        val path: String,
        val dateAdded: Long,
        val isFavorite: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel exactly; the parcel stores no field names, so any
     * reorder silently misreads values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.run {
                writeLong(audioID)
                writeString(displayName)
                writeString(title)
                writeString(artist)
                writeString(artistID)
                writeString(album)
                writeString(albumID)
                writeLong(duration)
                writeString(albumPath)
                writeString(path)
                writeLong(dateAdded)
                // Stored as 1 or 0 and read back as nonzero.
                writeInt(if (isFavorite) 1 else 0)
                Unit
            }

    class SongCreator : Parcelable.Creator<Song> {

        override fun newArray(size: Int): Array<Song?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Song =
                Song(parcel.readLong(),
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
        val CREATOR: Parcelable.Creator<Song> = SongCreator()
        val UNKNOWN = Song(-1L, "-", "-", "<unknown>", "", "-", "-", 0L, "", "-", 0L, false)
    }
}
