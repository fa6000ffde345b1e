/*
 * Implements the Room database over SQLite for three tables: song_table, playlist_table and
 * play_history. Room calls createInvalidationTracker and createOpenHelper during setup. The open
 * helper's delegate creates, drops and validates those tables at schema version 3, then passes the
 * result to the configured SQLiteOpenHelper factory. On each open, onOpen starts the invalidation
 * tracker so that writes to the three tables notify observers. Each DAO implementation is built on
 * first request, bound to this database, and reused afterwards.
 */
package com.brisania.musicplayer.data.datasource.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.history.PlayHistoryDao
import app.history.PlayHistoryDaoImpl
import java.util.Arrays
import playlist.data.PlaylistDao
import playlist.data.PlaylistDao_Impl
import song.SongDao
import song.SongDao_Impl

@Suppress("CLASS_NAME_INCORRECT")
class CyvoviaDatabase_Impl : CyvoviaDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls build only one SongDao_Impl,
   * and every later call returns that same object.
   */
  private val songDao: Lazy<SongDao_Impl> = lazy {
    SongDao_Impl(this)
  }

  private val playlistDao: Lazy<PlaylistDao_Impl> = lazy {
    PlaylistDao_Impl(this)
  }

  private val playHistoryDao: Lazy<PlayHistoryDaoImpl> = lazy {
    PlayHistoryDaoImpl(this)
  }

  /**
   * The tracker watches only the table names passed here, and they must match those in
   * createAllTables. The empty maps mean there are no FTS shadow tables and no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "song_table", "playlist_table",
        "play_history")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 is the schema version that RoomOpenHelper compares with the file's version to choose
    // between creating, migrating or simply opening. The first hash passed after the delegate
    // equals the value createAllTables writes into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // RoomOpenHelper calls this for a new database file. Booleans such as isFavorite,
      // defaultPlaylist and completed are stored as INTEGER, and the column lists must stay in
      // step with onValidateSchema below.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `song_table` (`audioID` INTEGER NOT NULL, `displayName` TEXT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `artistID` TEXT NOT NULL, `album` TEXT NOT NULL, `albumID` TEXT NOT NULL, `duration` INTEGER NOT NULL, `albumPath` TEXT NOT NULL, `path` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`audioID`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_table` (`id` INTEGER NOT NULL, `icon` INTEGER NOT NULL, `name` TEXT NOT NULL, `songs` TEXT NOT NULL, `defaultPlaylist` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT stops SQLite from reusing a deleted row's id. The three indexes that
        // follow are the same ones onValidateSchema expects for play_history.
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songId` INTEGER NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `albumPath` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, `completed` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_songId` ON `play_history` (`songId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_timestamp` ON `play_history` (`timestamp`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_play_history_songId_timestamp` ON `play_history` (`songId`, `timestamp`)")
        // The identity hash is kept in row 42. On each open, RoomOpenHelper compares it with the
        // hash given to its constructor, and a mismatch stops the open with an error.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16d996c25f0ccf573090b300d58743c8')")
      }

      // Only the three entity tables are dropped, not room_master_table. SQLite removes each
      // table's indexes together with the table.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `song_table`")
        db.execSQL("DROP TABLE IF EXISTS `playlist_table`")
        db.execSQL("DROP TABLE IF EXISTS `play_history`")
        // RoomOpenHelper runs the registered callbacks itself.
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        // RoomOpenHelper runs the registered callbacks itself.
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The tracker is set up before RoomOpenHelper runs the registered callbacks, so the
        // callbacks can already query and observe.
        internalInitInvalidationTracker(db)
      }

      // Removes Room's FTS sync triggers before migrations run. This schema declares no FTS
      // tables, so none come from these definitions.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty because there are no FTS triggers or views to rebuild after a migration.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table in turn (song, playlist, play history) and
      // compares it with TableInfo.read from the file. It returns at the first mismatch with both
      // descriptions, so a bad song_table hides problems in the later two. RoomOpenHelper turns an
      // invalid result into an error.
      override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsSongTable: HashMap<String, TableInfo.Column> = HashMap(12)
        // Column arguments are name, type affinity, not-null, primary-key position, default value
        // and origin. Position 1 makes audioID the sole key column, and 0 means a column is not
        // part of the key.
        _columnsSongTable.put("audioID", TableInfo.Column("audioID", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("artistID", TableInfo.Column("artistID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("album", TableInfo.Column("album", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("albumID", TableInfo.Column("albumID", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("duration", TableInfo.Column("duration", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("albumPath", TableInfo.Column("albumPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("dateAdded", TableInfo.Column("dateAdded", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSongTable.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the file's song_table must also carry no foreign keys or indices
        // for the comparison below to succeed.
        val _foreignKeysSongTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSongTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSongTable: TableInfo = TableInfo("song_table", _columnsSongTable,
            _foreignKeysSongTable, _indicesSongTable)
        val _existingSongTable: TableInfo = TableInfo.read(db, "song_table")
        if (!_infoSongTable.equals(_existingSongTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |song_table(com.brisania.musicplayer.data.model.Song).
              | Expected:
              |""".trimMargin() + _infoSongTable + """
              |
              | Found:
              |""".trimMargin() + _existingSongTable)
        }
        // playlist_table expects five columns, with id as the only primary-key column and no
        // foreign keys or indices.
        val _columnsPlaylistTable: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsPlaylistTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTable.put("icon", TableInfo.Column("icon", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTable.put("songs", TableInfo.Column("songs", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlaylistTable.put("defaultPlaylist", TableInfo.Column("defaultPlaylist", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlaylistTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPlaylistTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPlaylistTable: TableInfo = TableInfo("playlist_table", _columnsPlaylistTable,
            _foreignKeysPlaylistTable, _indicesPlaylistTable)
        val _existingPlaylistTable: TableInfo = TableInfo.read(db, "playlist_table")
        if (!_infoPlaylistTable.equals(_existingPlaylistTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |playlist_table(com.brisania.musicplayer.data.model.Playlist).
              | Expected:
              |""".trimMargin() + _infoPlaylistTable + """
              |
              | Found:
              |""".trimMargin() + _existingPlaylistTable)
        }
        // play_history has nine columns, and id is its single primary-key column.
        val _columnsPlayHistory: HashMap<String, TableInfo.Column> = HashMap(9)
        _columnsPlayHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("songId", TableInfo.Column("songId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("artist", TableInfo.Column("artist", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("album", TableInfo.Column("album", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("albumPath", TableInfo.Column("albumPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("durationMs", TableInfo.Column("durationMs", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPlayHistory.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPlayHistory: HashSet<TableInfo.ForeignKey> = HashSet(0)
        // Each expected index needs the same name, non-unique flag, column list and ASC order as
        // the CREATE INDEX statements in createAllTables.
        val _indicesPlayHistory: HashSet<TableInfo.Index> = HashSet(3)
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_songId", false,
            Arrays.asList("songId"), Arrays.asList("ASC")))
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_timestamp", false,
            Arrays.asList("timestamp"), Arrays.asList("ASC")))
        // Column order matters here: songId first, then timestamp. A reversed list would not equal
        // the index that createAllTables builds.
        _indicesPlayHistory.add(TableInfo.Index("index_play_history_songId_timestamp", false,
            Arrays.asList("songId", "timestamp"), Arrays.asList("ASC", "ASC")))
        val _infoPlayHistory: TableInfo = TableInfo("play_history", _columnsPlayHistory,
            _foreignKeysPlayHistory, _indicesPlayHistory)
        val _existingPlayHistory: TableInfo = TableInfo.read(db, "play_history")
        if (!_infoPlayHistory.equals(_existingPlayHistory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |play_history(com.brisania.musicplayer.data.model.PlayHistory).
              | Expected:
              |""".trimMargin() + _infoPlayHistory + """
              |
              | Found:
              |""".trimMargin() + _existingPlayHistory)
        }
        // All three tables matched, so the result is valid and carries no message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "16d996c25f0ccf573090b300d58743c8", "72ca22c191f5d6a67da831dea4a05308")
    // Passes Room's context and file name to the SQLite helper configuration; with
    // androidx.sqlite, a null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Throws NullPointerException if the configuration carries no open-helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Deletes every row from the three tables. The false tells performClear that no foreign keys
   * need handling, which matches the empty foreign-key sets checked above.
   */
  override fun clearAllTables() {
    performClear(false, "song_table", "playlist_table", "play_history")
  }

  /**
   * Returns a new empty list without reading the specs map, so no automatic migrations are
   * registered.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      MutableList<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * No AutoMigrationSpec classes are required, which is consistent with the empty auto-migration
   * list above.
   */
  override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check that the database setup supplies them.
   */
  override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = HashMap()
    _typeConvertersMap.put(SongDao::class.java, SongDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlaylistDao::class.java, PlaylistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PlayHistoryDao::class.java, PlayHistoryDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each getter returns its lazily built DAO, so the first call constructs it and later calls
   * reuse it.
   */
  public override fun getPlayHistoryDao(): PlayHistoryDao = playHistoryDao.value

  public override fun getPlaylistDao(): PlaylistDao = playlistDao.value

  public override fun getSongDao(): SongDao = songDao.value
}
