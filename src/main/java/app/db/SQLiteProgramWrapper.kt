/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by forwarding each bind and close
 * call unchanged to the wrapped program, so code written against SqlProgram can bind arguments to
 * platform-compiled SQL.
 */
package app.db

import android.database.sqlite.SQLiteProgram
import sqlite.SqlProgram

/**
 * Open so that SQLiteStatementWrapper can reuse these binding methods for statements.
 */
internal open class SQLiteProgramWrapper(private val delegate: SQLiteProgram) : SqlProgram {

    override fun close() = delegate.close()

    /**
     * Indices follow SQLite's 1-based parameter numbering, as the platform program expects.
     */
    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
}
