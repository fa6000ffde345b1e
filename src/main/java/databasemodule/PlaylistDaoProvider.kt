/*
 * Gets the playlist DAO from the shared database that RoomModule opens.
 */
package databasemodule

import android.content.Context
import playlist.data.PlaylistDao

object PlaylistDaoProvider {
    fun provide(module: RoomModule, context: Context): PlaylistDao = module.database(context).getPlaylistDao()
}
