/*
 * Maps the grouped rows of topSongsSince to PlayRecords by fixed column positions, keeping the
 * query's playCount order.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import app.model.PlayRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Loads the top songs played since a given timestamp.
public final class TopSongsSinceTask implements Callable<List<PlayRecord>> {
    public final RoomSQLiteQuery _statement;
    public final PlayHistoryDaoImpl dao;

    public TopSongsSinceTask(PlayHistoryDaoImpl playHistoryDaoImpl, RoomSQLiteQuery queryStatement) {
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
        List<PlayRecord> arrayList;
        try {
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long songId = cursor.getLong(0);
                // Positions follow the SELECT list: 0 songId, 1 to 4 the text fields, 6 latest
                // timestamp, 7 summed duration, 8 completed, 9 id. Index 5, playCount, is skipped,
                // so the count is not kept in the record. With that query, id is 0 and completed
                // is false.
                arrayList.add(new PlayRecord(cursor.getLong(9), songId, cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getLong(6), cursor.getLong(7),
                        cursor.getInt(8) != 0));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }
}
