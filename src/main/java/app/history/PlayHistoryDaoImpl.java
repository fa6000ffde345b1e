/*
 * Implements the play history DAO over the play_history table. An insert goes through
 * InsertPlayTask inside a write transaction. Six queries each acquire a RoomSQLiteQuery, bind
 * their limit or cutoff, and hand it to a task class whose call reads the cursor. Room's
 * createFlow reruns that task whenever play_history is marked changed, so each Flow emits fresh
 * results after an insert. Every task reads the database field, and InsertPlayTask also uses
 * insertionAdapter; both are final and set in the constructor.
 */
package app.history;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.model.PlayRecord;

import java.util.Collections;
import java.util.List;

public final class PlayHistoryDaoImpl implements PlayHistoryDao {
    public final CyvoviaDatabase_Impl database;
    /**
     * Built once per DAO and used by InsertPlayTask; it holds the INSERT text and binds one
     * PlayRecord per insert.
     */
    public final EntityInsertionAdapter<PlayRecord> insertionAdapter;

    public PlayHistoryDaoImpl(CyvoviaDatabase_Impl __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PlayRecord>(__db) {
            @Override
            protected String createQuery() {
                // id 0 binds as a new row: AUTOINCREMENT assigns the key.
                return "INSERT OR ABORT INTO `play_history` (`id`,`songId`,`title`,`artist`,`album`,`albumPath`,`timestamp`,`durationMs`,`completed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PlayRecord entity) {
                // Binding order 1 to 9 must match the column list in createQuery. Any id other
                // than 0 is inserted as given, and under OR ABORT a clash with an existing key
                // fails the insert.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSongId());
                statement.bindString(3, entity.getTitle());
                statement.bindString(4, entity.getArtist());
                statement.bindString(5, entity.getAlbum());
                statement.bindString(6, entity.getAlbumPath());
                statement.bindLong(7, entity.getTimestamp());
                statement.bindLong(8, entity.getDurationMs());
                // completed is stored as 1 or 0; the reading tasks treat any non-zero value as
                // true.
                statement.bindLong(9, entity.getCompleted() ? 1L : 0L);
            }
        };
    }

    /**
     * Returns an empty list because every bound field is a long, a string or a boolean, none of
     * which needs a converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(PlayRecord playRecord, Continuation<? super Unit> continuation) {
        // The true flag runs the callable in a transaction. The call suspends through the
        // continuation and hands back the Unit that InsertPlayTask returns.
        return CoroutinesRoom.execute(this.database, true,
                new InsertPlayTask(this, playRecord), continuation);
    }

    @Override
    public Flow<List<PlayRecord>> allSongs() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM play_history ORDER BY timestamp DESC LIMIT ?", 1);
        // The limit is bound to 20, so the Flow lists the 20 newest plays, newest first.
        _statement.bindLong(1, 20);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new RecentPlaysTask(this, _statement));
    }

    @Override
    public Flow<List<PlayRecord>> topSongs() {
        // Group by songId — count plays per song, return top N
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT songId, title, artist, album, albumPath,\n               COUNT(*) as playCount, MAX(timestamp) as timestamp,\n               SUM(durationMs) as durationMs, 0 as completed, 0 as id\n        FROM play_history\n        GROUP BY songId\n        ORDER BY playCount DESC\n        LIMIT ?\n    ", 1);
        // Each row is one songId with its play count, latest timestamp and summed durationMs.
        // completed and id are fixed at 0 so the row fits PlayRecord. With the limit of 10, only
        // the 10 most played songs come back.
        _statement.bindLong(1, 10);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new TopSongsTask(this, _statement));
    }

    @Override
    public Flow<List<PlayRecord>> topSongsSince(long sinceTimestamp) {
        // Top songs since a given timestamp
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT songId, title, artist, album, albumPath,\n               COUNT(*) as playCount, MAX(timestamp) as timestamp,\n               SUM(durationMs) as durationMs, 0 as completed, 0 as id\n        FROM play_history\n        WHERE timestamp > ?\n        GROUP BY songId\n        ORDER BY playCount DESC\n        LIMIT ?\n    ", 2);
        // The cutoff fills the first ? and the limit of 5 fills the second. Only plays strictly
        // after sinceTimestamp count: a cutoff of 1000 keeps a play at 1001 but drops one at 1000.
        _statement.bindLong(1, sinceTimestamp);
        _statement.bindLong(2, 5);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new TopSongsSinceTask(this, _statement));
    }

    @Override
    public Flow<Long> listenTimeSince(long sinceTimestamp) {
        // Sums durationMs over plays after the cutoff. TotalDurationTask turns the NULL of an
        // empty range into 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(durationMs) FROM play_history WHERE timestamp > ?", 1);
        _statement.bindLong(1, sinceTimestamp);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new TotalDurationTask(this, _statement));
    }

    @Override
    public Flow<Integer> completedCount() {
        // Counts plays rather than songs, so one song finished three times adds 3.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM play_history WHERE completed = 1", 0);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new CompletedCountTask(this, _statement));
    }

    @Override
    public Flow<Integer> songCount() {
        // Counts each songId once however often it was played; plays of songs 4, 4 and 7 give 2.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT songId) FROM play_history", 0);
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"play_history"},
                new DistinctSongCountTask(this, _statement));
    }
}
