package app.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import sqlite.SqlQuery

internal class QueryCursorFactory(private val query: SqlQuery) : SQLiteDatabase.CursorFactory {

    // Binds the query's arguments to the compiled program before the cursor runs it.
    override fun newCursor(database: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // `this.query` is the SqlQuery field; the bare `query` is the platform parameter, which
        // must be non-null or this throws.
        this.query.bindTo(SQLiteProgramWrapper(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
