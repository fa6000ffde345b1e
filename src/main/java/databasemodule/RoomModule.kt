/*
 * Builds the Room database at most once per process and caches it on CyvoviaDatabase.
 */
package databasemodule

import android.content.Context
import androidx.room.Room
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase

/** Opens cyvovia.db once, as CyvoviaDatabase.instance, the database every DAO comes from. */
class RoomModule {
    fun database(context: Context): CyvoviaDatabase =
        CyvoviaDatabase.instance ?: synchronized(CyvoviaDatabase::class) {
            // Checked again inside the lock so two threads racing past the first check build only
            // one database.
            CyvoviaDatabase.instance ?: Room.databaseBuilder(context, CyvoviaDatabase::class.java, "cyvovia.db")
                .fallbackToDestructiveMigration(true)
                .build()
                .also { CyvoviaDatabase.instance = it }
        }
}
