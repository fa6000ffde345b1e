/*
 * An immutable player snapshot that is parcelled by hand. writeToParcel and createFromParcel must
 * handle the same six fields in the same order. items and repeatMode are never written, so an
 * unparcelled copy carries their defaults. CREATOR in the companion is the entry point Parcelable
 * looks up.
 */
package app.ui.cyvovia

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.compositionLocalOf
import app.model.MediaItem
import options.PlaybackMode

/**
 * Player UI state from CyvoviaViewModel: provided to screens through LocalPlayerState and sent to
 * MediaPlayerService as the "cyvoviaState" extra.
 */
data class PlayerState(
    @JvmField val currentItem: MediaItem = MediaItem.UNKNOWN,
    @JvmField val isPlaying: Boolean = false,
    @JvmField val position: Long = 0L,
    @JvmField val shuffleEnabled: Boolean = false,
    @JvmField val isVisible: Boolean = false,
    @JvmField val songs: List<MediaItem> = emptyList(),
    // The play queue (the queue screen) and the repeat mode; neither goes into the parcel.
    @JvmField val items: List<MediaItem> = emptyList(),
    @JvmField val repeatMode: PlaybackMode = PlaybackMode.All,
) : Parcelable {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is item, isPlaying, position, shuffleEnabled, isVisible, songs. The
        // reader's positional constructor arguments must follow the same order.
        dest.writeParcelable(currentItem, flags)
        // Booleans go in as 1 or 0 and are read back as != 0.
        dest.writeInt(if (isPlaying) 1 else 0)
        dest.writeLong(position)
        dest.writeInt(if (shuffleEnabled) 1 else 0)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeTypedList(songs)
    }

    class PlayerStateCreator : Parcelable.Creator<PlayerState> {
        override fun newArray(size: Int): Array<PlayerState?> = arrayOfNulls(size)

        /**
         * A null item read back becomes MediaItem.UNKNOWN, and a null song list becomes an empty
         * list.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): PlayerState =
            PlayerState(
                parcel.readParcelable(MediaItem::class.java.classLoader) ?: MediaItem.UNKNOWN,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createTypedArrayList(MediaItem.CREATOR) ?: emptyList()
            )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerState> = PlayerStateCreator()
    }
}

/**
 * Without a provider, screens read a PlayerState with every default: an unknown item, not playing,
 * position 0.
 */
val LocalPlayerState = compositionLocalOf { PlayerState() }
