package app.history;

import android.database.Cursor;

import i2.n_2;

import k2.a_2;
import k2.b_2;

import app.model.PlayRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentPlaysTask implements Callable<List<PlayRecord>> {
    public final n_2 _statement;
    public final PlayHistoryDaoImpl dao;

    public RecentPlaysTask(PlayHistoryDaoImpl playHistoryDaoImpl, n_2 queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.j();
    }

    @Override
    public final List<PlayRecord> call() throws Exception {
        Cursor query;
        query = b_2.b(this.dao.database, this._statement);
        Cursor cursor = query;
        List<PlayRecord> arrayList;
        try {
            // Column indexes are looked up by name, so this mapping does not depend on the column
            // order of SELECT *.
            int idIndex = a_2.a(cursor, "id");
            int songIdIndex = a_2.a(cursor, "songId");
            int titleIndex = a_2.a(cursor, "title");
            int artistIndex = a_2.a(cursor, "artist");
            int albumIndex = a_2.a(cursor, "album");
            int albumPathIndex = a_2.a(cursor, "albumPath");
            int timestampIndex = a_2.a(cursor, "timestamp");
            int durationIndex = a_2.a(cursor, "durationMs");
            int completedIndex = a_2.a(cursor, "completed");
            // The list is presized to the row count. An empty table yields an empty list, not
            // null.
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row is a single play with its real id and completion flag.
                arrayList.add(new PlayRecord(cursor.getLong(idIndex), cursor.getLong(songIdIndex), cursor.getString(titleIndex), cursor.getString(artistIndex), cursor.getString(albumIndex),
                        cursor.getString(albumPathIndex), cursor.getLong(timestampIndex), cursor.getLong(durationIndex), cursor.getInt(completedIndex) != 0));
            }
        } finally {
            // Always closed, even when a read fails partway through the loop.
            cursor.close();
        }
        return arrayList;
    }
}
