/*
 * Gson model of one lyrics result; every field is nullable because absent JSON keys stay null, and
 * each @SerializedName value equals its property name.
 */
package com.brisania.basic_library.network.lyrics

import com.google.gson.annotations.SerializedName

data class LyricsResponse(
    val id: Int?,
    val name: String?,
    @SerializedName("trackName")
    val trackName: String?,

    @SerializedName("artistName")
    val artistName: String?,

    @SerializedName("albumName")
    val albumName: String?,

    val duration: Int?,
    val instrumental: Boolean?,

    @SerializedName("plainLyrics")
    val plainLyrics: String?,

    @SerializedName("syncedLyrics")
    val syncedLyrics: String?,
)
