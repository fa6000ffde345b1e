/*
 * Runs the query it is given and returns the first column of the first row as an Integer, or 0 if
 * no row comes back; completedCount wraps it in a Flow. It keeps its bound statement so each
 * re-run of call reuses it, and finalize returns the statement to Room.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class CompletedCountTask implements Callable<Integer> {
    public final RoomSQLiteQuery _statement;
    public final PlayHistoryDaoImpl dao;

    public CompletedCountTask(PlayHistoryDaoImpl playHistoryDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override
    public final Integer call() throws Exception {
        Cursor query;
        query = DBUtil.query(this.dao.database, this._statement, false, null);
        Cursor cursor = query;
        try {
            // COUNT(*) without GROUP BY yields one row, so the 0 branch only covers a cursor that
            // comes back empty.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }
}
