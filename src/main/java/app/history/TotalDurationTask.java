/*
 * Returns the single SUM(durationMs) value from the listenTimeSince query as a Long, giving 0
 * instead of null. The Flow therefore always has a number to emit.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class TotalDurationTask implements Callable<Long> {
    public final RoomSQLiteQuery _statement;
    public final PlayHistoryDaoImpl dao;

    public TotalDurationTask(PlayHistoryDaoImpl playHistoryDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override
    public final Long call() throws Exception {
        Cursor query;
        query = DBUtil.query(this.dao.database, this._statement, false, null);
        Cursor cursor = query;
        try {
            // SUM over zero rows gives SQL NULL, which is read as 0 when nothing was played after
            // the timestamp.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // Plays with durationMs of 1000 and 2500 after the cutoff give 3500.
                return Long.valueOf(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        // Reached after the cursor is closed, when there is no row or the sum is NULL.
        return Long.valueOf(0L);
    }
}
