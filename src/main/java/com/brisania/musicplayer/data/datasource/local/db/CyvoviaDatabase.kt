/*
 * Abstract Room database exposing one DAO per table; the companion's instance is a nullable,
 * mutable field that Java sees as a plain static field because of @JvmField.
 */
package com.brisania.musicplayer.data.datasource.local.db

import androidx.room.RoomDatabase
import app.history.PlayHistoryDao
import playlist.data.PlaylistDao
import song.SongDao

abstract class CyvoviaDatabase : RoomDatabase() {

    abstract fun getSongDao(): SongDao
    abstract fun getPlaylistDao(): PlaylistDao
    abstract fun getPlayHistoryDao(): PlayHistoryDao
    companion object {
        // Shared database instance
        @JvmField
        var instance: CyvoviaDatabase? = null
    }
}
