/*
 * Jamendo album parsed by Gson, with snake_case JSON keys mapped to camelCase fields; releaseDate
 * and zip may be null.
 */
package com.brisania.basic_library.network.discover

import com.google.gson.annotations.SerializedName

data class JamendoAlbum(
    val id: Int,
    val name: String,
    @SerializedName("artist_id") val artistId: Int,
    @SerializedName("artist_name") val artistName: String,
    val image: String,
    @SerializedName("releasedate") val releaseDate: String?,
    val zip: String?
)
