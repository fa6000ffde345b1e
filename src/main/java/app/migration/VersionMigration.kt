/*
 * Runs one-time preference migrations when the installed version code is above the last recorded
 * one, which is stored in the version_migration preferences. migrate compares the two versions and
 * runs each step whose threshold the old version is below; at present that is only migrateToV34.
 * It records the new version only if no exception escapes. migrateToV34 resets an Indonesian
 * language code to English, seeds EQ defaults once and removes a leftover ad flag, each in its own
 * preferences file.
 */
package app.migration

import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Centralized migration handler.
 * Runs once per version upgrade.
 */
object VersionMigration {

    @JvmStatic
    fun migrate(context: Context) {
        val prefs = context.getSharedPreferences("version_migration", Context.MODE_PRIVATE)
        val lastVersion = prefs.getInt("last_migrated_version", 0)
        // On API 28 and up, the long version code is truncated to Int. Older devices use the
        // deprecated versionCode, and any failure yields 0.
        val currentVersion = try {
            @Suppress("DEPRECATION")
            val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) pkgInfo.longVersionCode.toInt()
            else pkgInfo.versionCode
        } catch (e: Exception) { 0 }

        // A lookup failure gives 0, which is never above the default of 0, so nothing runs. For
        // example, last=33 and current=34 proceeds to the steps.
        if (lastVersion >= currentVersion) {
            Log.d("VersionMigration", "No migration needed (last=$lastVersion, current=$currentVersion)")
            return
        }

        Log.d("VersionMigration", "Starting migration from v$lastVersion to v$currentVersion")

        try {
            // v34: Indonesian language selection fix
            if (lastVersion < 34) {
                migrateToV34(context)
            }

            // This is reached only after the steps finish. If one throws, the version stays
            // unrecorded, and the migration runs again on the next call.
            prefs.edit().putInt("last_migrated_version", currentVersion).apply()
            Log.d("VersionMigration", "Migration completed to v$currentVersion")
        } catch (e: Exception) {
            Log.e("VersionMigration", "Migration failed", e)
        }
    }

    /**
     * v34: Resets an Indonesian language selection to English,
     * ensures EQ defaults exist and clears a stale ad preference.
     */
    fun migrateToV34(context: Context) {
        Log.d("VersionMigration", "Running v34 migration")

        // Fix language selection in SharedPreferences
        try {
            // Opens the datastore preferences file; the result is not used
            context.getSharedPreferences("app_datastore.preferences_pb", Context.MODE_PRIVATE)
            val langPrefs = context.getSharedPreferences("language_cache", Context.MODE_PRIVATE)
            val currentLang = langPrefs.getString("language_code", null)
            // If language was "id", reset to "en"
            if (currentLang == "id") {
                langPrefs.edit().putString("language_code", "en").apply()
                Log.d("VersionMigration", "Migrated Indonesian language selection to English")
            }
        } catch (e: Exception) {
            Log.e("VersionMigration", "Error fixing language ordinals", e)
        }

        // Ensure EQ defaults exist
        val eqPrefs = context.getSharedPreferences("eq_settings", Context.MODE_PRIVATE)
        // The presence of eq_enabled marks the defaults as set, so existing user values are left
        // alone. This block has no local try, so an exception here reaches the catch in migrate
        // and the version is not recorded.
        if (!eqPrefs.contains("eq_enabled")) {
            eqPrefs.edit()
                .putBoolean("eq_enabled", false)
                .putInt("bass_strength", 0)
                .putInt("virtualizer_strength", 0)
                .putInt("loudness_gain", 0)
                .putInt("preset", -1)
                .putInt("band_count", 0)
                .apply()
            Log.d("VersionMigration", "Initialized EQ defaults")
        }

        // Clear a stale ad mode preference
        try {
            val adPrefs = context.getSharedPreferences("ad_preferences", Context.MODE_PRIVATE)
            // Removing the key only when it is present keeps repeated runs harmless.
            if (adPrefs.contains("useAdMob")) {
                adPrefs.edit().remove("useAdMob").apply()
                Log.d("VersionMigration", "Cleared stale useAdMob preference")
            }
        } catch (e: Exception) {
            Log.e("VersionMigration", "Error clearing stale ad state", e)
        }
    }
}
