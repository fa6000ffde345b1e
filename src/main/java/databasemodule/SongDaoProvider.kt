/*
 * Gets the song DAO from the shared database that RoomModule opens.
 */
package databasemodule

import android.content.Context
import song.SongDao

object SongDaoProvider {
    fun provide(module: RoomModule, context: Context): SongDao = module.database(context).getSongDao()
}
