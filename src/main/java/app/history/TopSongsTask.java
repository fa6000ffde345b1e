/*
 * Reads the grouped rows of topSongs into PlayRecords by column position rather than by name.
 * Reordering the SELECT list in PlayHistoryDaoImpl would therefore shift fields without any error,
 * and the list keeps the query's most-played-first order.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import app.model.PlayRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopSongsTask implements Callable<List<PlayRecord>> {
    public final RoomSQLiteQuery _statement;
    public final PlayHistoryDaoImpl dao;

    public TopSongsTask(PlayHistoryDaoImpl playHistoryDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.release();
    }

    @Override
    public final List<PlayRecord> call() throws Exception {
        Cursor query;
        query = DBUtil.query(this.dao.database, this._statement, false, null);
        Cursor cursor = query;
        // Top songs query returns PlayRecord-like rows
        List<PlayRecord> arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long songId = cursor.getLong(0);   // songId
                // Index 5 holds playCount and is never read, so callers see the ranking only
                // through list order. With the topSongs query, durationMs is the sum over all
                // plays of the song and completed is false.
                arrayList.add(new PlayRecord(cursor.getLong(9) /* id column, always 0 */,
                        songId, cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4),
                        cursor.getLong(6), cursor.getLong(7), cursor.getInt(8) != 0));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }
}
