package app.history;

import android.database.Cursor;

import i2.n_2;

import k2.b_2;

import java.util.concurrent.Callable;

public final class TotalDurationTask implements Callable<Long> {
    public final n_2 _statement;
    public final PlayHistoryDaoImpl dao;

    public TotalDurationTask(PlayHistoryDaoImpl playHistoryDaoImpl, n_2 queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.j();
    }

    @Override
    public final Long call() throws Exception {
        Cursor query;
        query = b_2.b(this.dao.database, this._statement);
        Cursor cursor = query;
        try {
            // SUM over zero rows gives SQL NULL, so the result is null, not 0, when nothing was
            // played after the timestamp.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return Long.valueOf(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        // Reached both for a NULL sum and when the cursor has no first row.
        return null;
    }
}
