package app.history;

import B.K0_2;

import adapters.DeletionAdapter;
import adapters.InsertionAdapter;

import O6.D_2;

import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase_Impl;

import i2.n_2;

import m8.G_2;

import app.model.PlayRecord;

public final class PlayHistoryDaoImpl implements PlayHistoryDao {
    public final CyvoviaDatabase_Impl database;
    public final InsertionAdapter insertionAdapter;

    public PlayHistoryDaoImpl(CyvoviaDatabase_Impl __db) {
        this.database = __db;
        this.insertionAdapter = new InsertionAdapter(__db, 1);
        // The deletion adapter is built but never stored, so this DAO offers no delete.
        new DeletionAdapter(__db, 1);
    }

    @Override
    public Object insert(PlayRecord playRecord, D_2 continuation) {
        // Insert runs as a suspending call. InsertPlayTask opens the write transaction itself.
        return K0_2.e(this.database,
                new InsertPlayTask(this, playRecord), continuation);
    }

    @Override
    public G_2 observeRecentPlays() {
        // The recent list is capped at the 20 newest plays. Parameter 1 is the LIMIT.
        n_2 _statement = n_2.i(1, "SELECT * FROM play_history ORDER BY timestamp DESC LIMIT ?");
        _statement.C(1, 20);
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new RecentPlaysTask(this, _statement));
    }

    @Override
    public G_2 observeTopSongs() {
        // Group by songId — count plays per song, return top N
        n_2 _statement = n_2.i(1, "\n        SELECT songId, title, artist, album, albumPath,\n               COUNT(*) as playCount, MAX(timestamp) as timestamp,\n               SUM(durationMs) as durationMs, 0 as completed, 0 as id\n        FROM play_history\n        GROUP BY songId\n        ORDER BY playCount DESC\n        LIMIT ?\n    ");
        // Returns at most the 10 most-played songs.
        _statement.C(1, 10);
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new TopSongsTask(this, _statement));
    }

    @Override
    public G_2 observeTopSongsSince(long sinceTimestamp) {
        // Top songs since a given timestamp
        n_2 _statement = n_2.i(2, "\n        SELECT songId, title, artist, album, albumPath,\n               COUNT(*) as playCount, MAX(timestamp) as timestamp,\n               SUM(durationMs) as durationMs, 0 as completed, 0 as id\n        FROM play_history\n        WHERE timestamp > ?\n        GROUP BY songId\n        ORDER BY playCount DESC\n        LIMIT ?\n    ");
        // The comparison is strictly greater than, so a play at exactly sinceTimestamp is
        // excluded. Parameter 2 caps the result at 5 songs.
        _statement.C(1, sinceTimestamp);
        _statement.C(2, 5);
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new TopSongsSinceTask(this, _statement));
    }

    @Override
    public G_2 observeTotalDurationSince(long sinceTimestamp) {
        n_2 _statement = n_2.i(1, "SELECT SUM(durationMs) FROM play_history WHERE timestamp > ?");
        _statement.C(1, sinceTimestamp);
        // Every observer names play_history as its table, so it re-runs whenever that table
        // changes.
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new TotalDurationTask(this, _statement));
    }

    @Override
    public G_2 observeCompletedCount() {
        // This statement has no bind parameters, which is why it is created with 0 arguments.
        n_2 _statement = n_2.i(0, "SELECT COUNT(*) FROM play_history WHERE completed = 1");
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new CompletedCountTask(this, _statement));
    }

    @Override
    public G_2 observeDistinctSongCount() {
        n_2 _statement = n_2.i(0, "SELECT COUNT(DISTINCT songId) FROM play_history");
        return K0_2.d(this.database,
                new String[]{"play_history"},
                new DistinctSongCountTask(this, _statement));
    }
}
