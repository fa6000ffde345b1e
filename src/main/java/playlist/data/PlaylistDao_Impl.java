/*
 * Carries out PlaylistDao against playlist_table through Room. The constructor prepares one
 * adapter per write, and each write method runs its whole vararg batch inside a single
 * transaction, so one failing row rolls back the batch. getPlaylists returns a Flow that reruns
 * the query whenever playlist_table changes. It rebuilds each Playlist, turning the songs text
 * back into ids with the same Gson setup used for writing.
 */
package playlist.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Playlist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PlaylistDao_Impl implements PlaylistDao {
    private static final Gson GSON = new Gson();
    /**
     * One Gson and one List<Long> type serve both writing and reading, so the two sides agree:
     * songs [12, 40] is stored as the text [12,40].
     */
    private static final Type SONG_IDS = new TypeToken<List<Long>>() {}.getType();

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Playlist> __insertionAdapterOfPlaylist;
    private final EntityDeletionOrUpdateAdapter<Playlist> __updateAdapterOfPlaylist;
    private final EntityDeletionOrUpdateAdapter<Playlist> __deletionAdapterOfPlaylist;

    public PlaylistDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
            @Override
            protected String createQuery() {
                // A row whose id already exists is skipped without error, while the other
                // playlists of the same call are still inserted.
                return "INSERT OR IGNORE INTO `playlist_table` (`id`,`icon`,`name`,`songs`,`defaultPlaylist`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Playlist entity) {
                bindPlaylist(statement, entity);
            }
        };
        this.__updateAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            protected String createQuery() {
                // The id is both set and matched, so a row keeps its key. Under OR ABORT, a
                // constraint failure throws and rolls back the call's transaction.
                return "UPDATE OR ABORT `playlist_table` SET `id` = ?,`icon` = ?,`name` = ?,`songs` = ?,`defaultPlaylist` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Playlist entity) {
                bindPlaylist(statement, entity);
                statement.bindLong(6, entity.getId());
            }
        };
        this.__deletionAdapterOfPlaylist = new EntityDeletionOrUpdateAdapter<Playlist>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `playlist_table` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Playlist entity) {
                statement.bindLong(1, entity.getId());
            }
        };
    }

    // Binds the five columns in table order; the song ids are stored as a JSON array.
    static void bindPlaylist(SupportSQLiteStatement statement, Playlist entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIcon());
        statement.bindString(3, entity.getName());
        statement.bindString(4, GSON.toJson(entity.getSongs(), SONG_IDS));
        // Stored as 1 or 0; the reader treats any non-zero value as true.
        statement.bindLong(5, entity.isDefault() ? 1L : 0L);
    }

    static List<Long> songIds(String value) {
        // Gson gives null for null or empty text, which becomes an empty list. Malformed text
        // throws and fails the running query.
        List<Long> ids = GSON.fromJson(value, SONG_IDS);
        return ids == null ? Collections.<Long>emptyList() : ids;
    }

    @Override
    public Object insertPlaylists(final Playlist[] playlists, Continuation<? super Unit> $completion) {
        // With the in-transaction flag set, the callable runs on Room's transaction dispatcher
        // while the caller suspends.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPlaylist.insert(playlists);
                    // Marked successful only if the insert returned; otherwise endTransaction in
                    // finally rolls every row of the call back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePlaylists(final Playlist[] playlists, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the update once per playlist; an id with no row changes
                    // nothing and raises no error.
                    __updateAdapterOfPlaylist.handleMultiple(playlists);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deletePlaylists(final Playlist[] playlists, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Follows the same transaction pattern as the insert; deleting an id that has
                    // no row is not an error.
                    __deletionAdapterOfPlaylist.handleMultiple(playlists);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<Playlist>> getPlaylists() {
        // The statement is acquired once for the Flow and reused on every rerun; it is released
        // only when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM playlist_table", 0);
        // The read is not wrapped in a transaction. Listing playlist_table makes Room rerun call()
        // after each write to that table, including the three writes above.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"playlist_table"}, new Callable<List<Playlist>>() {
            @Override
            public List<Playlist> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, so their order under SELECT * does not matter; a
                    // missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
                    final int _cursorIndexOfDefaultPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPlaylist");
                    final List<Playlist> _result = new ArrayList<Playlist>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments are positional, in Playlist's constructor order: id, icon,
                        // name, song ids, default flag.
                        _result.add(new Playlist(
                                _cursor.getInt(_cursorIndexOfId),
                                _cursor.getInt(_cursorIndexOfIcon),
                                _cursor.getString(_cursorIndexOfName),
                                songIds(_cursor.getString(_cursorIndexOfSongs)),
                                _cursor.getInt(_cursorIndexOfDefaultPlaylist) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * No Room type converters are needed, since the songs column is converted by hand with Gson.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
