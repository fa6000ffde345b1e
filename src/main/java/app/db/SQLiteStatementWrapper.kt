/*
 * Adds execution to the program wrapper. The same SQLiteStatement goes to the superclass, so binds
 * and executes act on one compiled statement.
 */
package app.db

import android.database.sqlite.SQLiteStatement
import sqlite.SqlStatement

internal class SQLiteStatementWrapper(private val statement: SQLiteStatement) : SQLiteProgramWrapper(statement),
        SqlStatement {
    override fun executeUpdateDelete() = statement.executeUpdateDelete()

    override fun executeInsert() = statement.executeInsert()
}
