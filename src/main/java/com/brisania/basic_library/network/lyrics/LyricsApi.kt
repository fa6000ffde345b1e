/*
 * Retrofit interface for a lyrics HTTP service: lookup by artist and track, lookup by numeric id,
 * and free-text search returning a list, each a suspend call decoded into LyricsResponse.
 */
package com.brisania.basic_library.network.lyrics

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LyricsApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so album and duration are sent
     * only when given.
     */
    @GET("api/get")
    suspend fun getLyrics(
        @Query("artist_name") artistName: String,
        @Query("track_name") trackName: String,
        @Query("album_name") albumName: String? = null,
        @Query("duration") duration: Int? = null
    ): LyricsResponse

    @GET("api/get/{id}")
    suspend fun getLyricsById(
        @Path("id") id: Int
    ): LyricsResponse

    @GET("api/search")
    suspend fun searchLyrics(
        @Query("q") query: String
    ): List<LyricsResponse>

    companion object {
        /** System property musicplayer.lyrics.base points a run at another host. */
        val BASE_URL: String
            get() = System.getProperty("musicplayer.lyrics.base", "https://lrclib.net/")
    }
}
