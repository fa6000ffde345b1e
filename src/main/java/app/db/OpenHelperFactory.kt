package app.db

import android.content.Context
import sqlite.DatabaseOpenHelper

class OpenHelperFactory : DatabaseOpenHelper.Factory {
    /**
     * Creates a new open helper with the given configuration.
     */
    override fun create(config: DatabaseOpenHelper.Config): DatabaseOpenHelper {
        // Stateless: each call builds a fresh helper, passing every config field straight through.
        return PlatformOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLoss)
    }
}
