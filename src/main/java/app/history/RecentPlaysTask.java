/*
 * Turns each row of the recent plays query into a PlayRecord in the cursor's order, so the list is
 * newest first when allSongs supplies the statement. Column positions are looked up by name once,
 * before the loop. The task holds its bound statement until it is garbage collected, and finalize
 * then releases it to Room.
 */
package app.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.PlayRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentPlaysTask implements Callable<List<PlayRecord>> {
    public final RoomSQLiteQuery _statement;
    public final PlayHistoryDaoImpl dao;

    public RecentPlaysTask(PlayHistoryDaoImpl playHistoryDaoImpl, RoomSQLiteQuery queryStatement) {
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
            // getColumnIndexOrThrow throws if a named column is missing from the result instead of
            // reading a wrong position.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int songIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int artistIndex = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
            int albumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "album");
            int albumPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumPath");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationMs");
            int completedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
            // getCount sizes the list up front; for allSongs that is at most 20 rows.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // completed is read as an int, and any non-zero value becomes true.
                arrayList.add(new PlayRecord(cursor.getLong(idIndex), cursor.getLong(songIdIndex), cursor.getString(titleIndex), cursor.getString(artistIndex), cursor.getString(albumIndex),
                        cursor.getString(albumPathIndex), cursor.getLong(timestampIndex), cursor.getLong(durationIndex), cursor.getInt(completedIndex) != 0));
            }
        } finally {
            // The cursor is closed even when a column lookup throws, and the list is returned only
            // after that.
            cursor.close();
        }
        return arrayList;
    }
}
