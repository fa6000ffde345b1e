package app.history;

import M7.q_2;

import i2.l_2;

import app.model.PlayRecord;

import java.util.concurrent.Callable;

public final class InsertPlayTask implements Callable<q_2> {
    public final PlayRecord record;
    public final PlayHistoryDaoImpl dao;

    public InsertPlayTask(PlayHistoryDaoImpl playHistoryDaoImpl, PlayRecord playRecord) {
        this.dao = playHistoryDaoImpl;
        this.record = playRecord;
    }

    @Override
    public final q_2 call() throws Exception {
        l_2 db = this.dao.database;
        // Opens a transaction. n() marks it successful only after the insert returns, and j()
        // always ends it. If the insert throws, nothing is committed.
        db.c();
        try {
            this.dao.insertionAdapter.g(this.record);
            db.n();
            return q_2.a;
        } finally {
            db.j();
        }
    }
}
