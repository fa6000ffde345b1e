/*
 * Declares the Room database, version 1, with the single AppInfoDb entity; appInfoDao is the way
 * to reach its rows.
 */
package com.brisania.basic_library.inappads.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brisania.basic_library.inappads.model.AppInfoDb
import app.ads.db.AppInfoDao

@Database(entities = [AppInfoDb::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appInfoDao(): AppInfoDao
}
