package com.brisania.basic_library.network.discover

import com.google.gson.annotations.SerializedName

// Album with tracks
data class JamendoAlbumWithTracks(
    val id: Int,
    val name: String,
    @SerializedName("artist_id") val artistId: Int,
    @SerializedName("artist_name") val artistName: String,
    val image: String,
    val tracks: List<JamendoTrack>?
)
