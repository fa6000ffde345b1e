package app.history;

import android.database.Cursor;

import i2.n_2;

import k2.b_2;

import java.util.concurrent.Callable;

public final class CompletedCountTask implements Callable<Integer> {
    public final n_2 _statement;
    public final PlayHistoryDaoImpl dao;

    public CompletedCountTask(PlayHistoryDaoImpl playHistoryDaoImpl, n_2 queryStatement) {
        this.dao = playHistoryDaoImpl;
        this._statement = queryStatement;
    }

    @Override
    public final void finalize() {
        this._statement.j();
    }

    @Override
    public final Integer call() throws Exception {
        Cursor query;
        query = b_2.b(this.dao.database, this._statement);
        Cursor cursor = query;
        try {
            // COUNT yields exactly one row. The 0 fallback only applies if that row is missing.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }
}
