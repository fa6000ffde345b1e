/*
 * Backs AppDatabase with the InAppAdsTableCompose table and hands out a single lazily built
 * AppInfoDao. createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite open
 * helper; Room calls the delegate to create, drop, open, pre-migrate and validate the table.
 * Validation compares the table found on disk with a column map built here. clearAllTables empties
 * the table in a transaction, then checkpoints and vacuums.
 */
package com.brisania.basic_library.inappads.data

import android.os.Build
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.ads.db.AppInfoDao
import app.ads.db.AppInfoDaoImpl

class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first appInfoDao call and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls share one instance.
   */
  private val appInfoDaoImpl1: Lazy<AppInfoDaoImpl> = lazy {
    AppInfoDaoImpl(this)
  }

  /**
   * No auto migrations are declared, so the specs passed in are ignored and the list is empty.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val autoMigrations = mutableListOf<Migration>()
    return autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The DAO is registered with an empty converter list, so no type converter has to be supplied
   * for it.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    _typeConvertersMap.put(AppInfoDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Only InAppAdsTableCompose is tracked; with no shadow tables or views mapped, observers are
   * notified by that table name alone.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "InAppAdsTableCompose")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate version 1 matches the @Database version; the two trailing strings are the identity
    // hashes that RoomOpenHelper checks against room_master_table on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated call harmless; id autoincrements, every other column is
        // nullable, and icon stores raw bytes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InAppAdsTableCompose` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_id` TEXT, `active` TEXT, `app_category` TEXT, `app_icon_url` TEXT, `app_link` TEXT, `app_name` TEXT, `created` TEXT, `description` TEXT, `developer_name` TEXT, `downloads` TEXT, `package_name` TEXT, `ratings` TEXT, `version_code` TEXT, `icon` BLOB)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash must stay equal to the first hash passed to RoomOpenHelper below; INSERT OR
        // REPLACE keeps exactly one row with id 42.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10eb37bce93c7dbd42adf71b4c83eb36')")
      }

      // Used when the database is rebuilt from scratch; only the entity table is dropped and
      // room_master_table stays.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `InAppAdsTableCompose`")
        // RoomOpenHelper runs the registered callbacks itself.
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        // RoomOpenHelper runs the registered callbacks itself.
      }

      // Starting the tracker on this connection lets later writes to the table reach observers.
      override fun onOpen(db: SupportSQLiteDatabase) {
        // The tracker is set up before RoomOpenHelper runs the registered callbacks.
        internalInitInvalidationTracker(db)
      }

      // Removes Room's FTS sync triggers before a migration runs, so that migration can alter
      // tables without them firing.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Any difference in column name, type, nullability, primary key position, default value,
      // foreign keys or indices fails the check; for example, id has primary key position 1, and
      // every other column has 0.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity of 15 equals the number of columns put into the map below.
        val _columnsInAppAdsTableCompose: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsInAppAdsTableCompose.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("app_id", TableInfo.Column("app_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("active", TableInfo.Column("active", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("app_category", TableInfo.Column("app_category", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("app_icon_url", TableInfo.Column("app_icon_url", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("app_link", TableInfo.Column("app_link", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("app_name", TableInfo.Column("app_name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("created", TableInfo.Column("created", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("developer_name", TableInfo.Column("developer_name", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("downloads", TableInfo.Column("downloads", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("package_name", TableInfo.Column("package_name", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("ratings", TableInfo.Column("ratings", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("version_code", TableInfo.Column("version_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInAppAdsTableCompose.put("icon", TableInfo.Column("icon", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so an existing table that has gained an index or a foreign key
        // fails the comparison.
        val _foreignKeysInAppAdsTableCompose: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesInAppAdsTableCompose: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInAppAdsTableCompose: TableInfo = TableInfo("InAppAdsTableCompose",
            _columnsInAppAdsTableCompose, _foreignKeysInAppAdsTableCompose,
            _indicesInAppAdsTableCompose)
        val _existingInAppAdsTableCompose: TableInfo = read(db, "InAppAdsTableCompose")
        // A false result carries both table descriptions, and RoomOpenHelper reports it as a
        // schema error.
        if (!_infoInAppAdsTableCompose.equals(_existingInAppAdsTableCompose)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |InAppAdsTableCompose(com.brisania.basic_library.inappads.model.AppInfoDb).
              | Expected:
              |""".trimMargin() + _infoInAppAdsTableCompose + """
              |
              | Found:
              |""".trimMargin() + _existingInAppAdsTableCompose)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "10eb37bce93c7dbd42adf71b4c83eb36", "f72e24fd524d7ce0e9a34b8cdd5dc5c2")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory must be set in config; if it is null, the !! throws NullPointerException.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    val _supportsDeferForeignKeys: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      _db.execSQL("DELETE FROM `InAppAdsTableCompose`")
      super.setTransactionSuccessful()
    } finally {
      // If setTransactionSuccessful was not reached, ending the transaction here rolls back the
      // delete.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      // Copies the write-ahead log into the main file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun appInfoDao(): AppInfoDao = appInfoDaoImpl1.value
}
