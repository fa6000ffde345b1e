package app.history;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.model.PlayRecord;

import java.util.concurrent.Callable;

public final class InsertPlayTask implements Callable<Unit> {
    public final PlayRecord record;
    public final PlayHistoryDaoImpl dao;

    public InsertPlayTask(PlayHistoryDaoImpl playHistoryDaoImpl, PlayRecord playRecord) {
        this.dao = playHistoryDaoImpl;
        this.record = playRecord;
    }

    @Override
    public final Unit call() throws Exception {
        RoomDatabase db = this.dao.database;
        // Opens a transaction. It is marked successful only after the insert returns, and the
        // finally block always ends it. If the insert throws, nothing is committed.
        db.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.record);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
