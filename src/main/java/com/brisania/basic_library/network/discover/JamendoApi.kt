package com.brisania.basic_library.network.discover

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Query

interface JamendoApi {

    @GET("tracks/")
    suspend fun getTrendingTracks(
        @Query("limit") limit: Int = 20,
        @Query("order") order: String = "popularity_week",
        @Query("include") include: String = "musicinfo",
        @Query("audioformat") audioFormat: String = "mp32",
        @Query("format") format: String = "json",
        @Query("client_id") clientId: String = CLIENT_ID,
    ): JamendoResponse<JamendoTrack>

    @GET("tracks/")
    suspend fun getTracksByTag(
        @Query("tags") tag: String,
        @Query("limit") limit: Int = 20,
        @Query("order") order: String = "popularity_month",
        @Query("audioformat") audioFormat: String = "mp32",
        @Query("format") format: String = "json",
        @Query("client_id") clientId: String = CLIENT_ID,
    ): JamendoResponse<JamendoTrack>

    @GET("tracks/")
    suspend fun searchTracks(
        @Query("search") query: String,
        @Query("limit") limit: Int = 30,
        @Query("audioformat") audioFormat: String = "mp32",
        @Query("format") format: String = "json",
        @Query("client_id") clientId: String = CLIENT_ID,
    ): JamendoResponse<JamendoTrack>

    @GET("radios/")
    suspend fun getRadios(
        @Query("limit") limit: Int = 20,
        @Query("format") format: String = "json",
        @Query("client_id") clientId: String = CLIENT_ID,
    ): JamendoResponse<JamendoRadio>

    /** radioId is the radio's name (e.g. "bestof"), as the callers pass it. */
    @GET("radios/stream")
    suspend fun getRadioStream(
        @Query("name") radioId: String,
        @Query("format") format: String = "json",
        @Query("client_id") clientId: String = CLIENT_ID,
    ): JamendoResponse<JamendoRadioStream>

    companion object {
        /** System property musicplayer.jamendo.base points a run at another host. */
        val BASE_URL: String
            get() = System.getProperty("musicplayer.jamendo.base", "https://api.jamendo.com/v3.0/")

        /** The Jamendo client id is not in the tree: system property musicplayer.jamendo.client_id. */
        val CLIENT_ID: String
            get() = System.getProperty("musicplayer.jamendo.client_id", "")
    }
}

data class JamendoResponse<T>(
    val headers: JamendoHeaders,
    val results: List<T>,
)

data class JamendoHeaders(
    val status: String?,
    val code: Int,
    @SerializedName("error_message") val errorMessage: String?,
    val warnings: String?,
    @SerializedName("results_count") val resultsCount: Int,
)

data class JamendoTrack(
    val id: Long,
    val name: String,
    val duration: Int,
    @SerializedName("artist_id") val artistId: Long,
    @SerializedName("artist_name") val artistName: String,
    @SerializedName("album_id") val albumId: Long,
    @SerializedName("album_name") val albumName: String?,
    @SerializedName("album_image") val albumImage: String?,
    val image: String?,
    val audio: String,
    @SerializedName("audiodownload") val audioDownload: String?,
    @SerializedName("shareurl") val shareUrl: String?,
)

data class JamendoRadio(
    val id: Long,
    val name: String,
    @SerializedName("dispname") val displayName: String?,
    val type: String?,
    val image: String?,
)

data class JamendoRadioStream(
    val id: Long,
    val name: String?,
    @SerializedName("dispname") val displayName: String?,
    val stream: String?,
    val playingnow: JamendoRadioNowPlaying?,
)

data class JamendoRadioNowPlaying(
    @SerializedName("track_id") val trackId: Long?,
    @SerializedName("track_name") val trackName: String?,
    @SerializedName("artist_id") val artistId: Long?,
    @SerializedName("artist_name") val artistName: String?,
    @SerializedName("album_id") val albumId: Long?,
    @SerializedName("album_name") val albumName: String?,
    @SerializedName("track_image") val trackImage: String?,
)
