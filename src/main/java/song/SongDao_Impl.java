/*
 * Carries out SongDao on song_table through Room, mapping each MediaItem field to its own column
 * with no type converters. The constructor prepares one adapter per write. Insert replaces a row
 * with the same audioID, update rewrites every column of the row matched by audioID, and delete
 * removes by audioID. Each write runs the whole batch in one transaction, so a failure rolls back
 * the batch. getSongs emits a fresh list of all rows whenever song_table changes.
 */
package song;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SongDao_Impl implements SongDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MediaItem> __insertionAdapterOfMediaItem;
    private final EntityDeletionOrUpdateAdapter<MediaItem> __updateAdapterOfMediaItem;
    private final EntityDeletionOrUpdateAdapter<MediaItem> __deletionAdapterOfMediaItem;

    public SongDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaItem = new EntityInsertionAdapter<MediaItem>(__db) {
            @Override
            protected String createQuery() {
                // Within one list, a later song with the same audioID replaces the earlier one:
                // inserting song 5 "A" then song 5 "B" leaves only "B".
                return "INSERT OR REPLACE INTO `song_table` (`audioID`,`displayName`,`title`,`artist`,`artistID`,`album`,`albumID`,`duration`,`albumPath`,`path`,`dateAdded`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MediaItem entity) {
                bindSong(statement, entity);
            }
        };
        this.__updateAdapterOfMediaItem = new EntityDeletionOrUpdateAdapter<MediaItem>(__db) {
            @Override
            protected String createQuery() {
                // audioID is both set and matched to the same value, so an update does not move a
                // row to another key. OR ABORT makes a constraint failure throw.
                return "UPDATE OR ABORT `song_table` SET `audioID` = ?,`displayName` = ?,`title` = ?,`artist` = ?,`artistID` = ?,`album` = ?,`albumID` = ?,`duration` = ?,`albumPath` = ?,`path` = ?,`dateAdded` = ?,`isFavorite` = ? WHERE `audioID` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MediaItem entity) {
                bindSong(statement, entity);
                // The WHERE parameter comes after the twelve that bindSong fills.
                statement.bindLong(13, entity.audioId);
            }
        };
        this.__deletionAdapterOfMediaItem = new EntityDeletionOrUpdateAdapter<MediaItem>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `song_table` WHERE `audioID` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MediaItem entity) {
                // Only audioID is bound, so the other fields of the passed song do not affect
                // which row is deleted.
                statement.bindLong(1, entity.audioId);
            }
        };
    }

    // Binds the twelve columns in table order, as parameters 1 to 12.
    static void bindSong(SupportSQLiteStatement statement, MediaItem entity) {
        statement.bindLong(1, entity.audioId);
        statement.bindString(2, entity.displayName);
        statement.bindString(3, entity.title);
        statement.bindString(4, entity.artist);
        statement.bindString(5, entity.artistId);
        statement.bindString(6, entity.album);
        statement.bindString(7, entity.albumId);
        statement.bindLong(8, entity.duration);
        statement.bindString(9, entity.albumPath);
        statement.bindString(10, entity.path);
        statement.bindLong(11, entity.dateAdded);
        // Stored as 1 or 0; getSongs reads any non-zero value as true.
        statement.bindLong(12, entity.isFavorite ? 1L : 0L);
    }

    @Override
    public Object insertSongs(final List<MediaItem> songs, Continuation<? super Unit> $completion) {
        // The in-transaction flag puts the callable on Room's transaction dispatcher, and the
        // caller suspends until it returns.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Inserting over the list reuses one compiled statement, binding and executing
                    // it once per song.
                    __insertionAdapterOfMediaItem.insert(songs);
                    // Reached only if every song went in; otherwise endTransaction in finally
                    // rolls the whole list back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSongs(final MediaItem[] songs, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs once per song; a song with no matching row changes nothing and raises
                    // no error.
                    __updateAdapterOfMediaItem.handleMultiple(songs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSongs(final MediaItem[] songs, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A song already absent from the table is skipped without error; the
                    // transaction pattern matches insertSongs.
                    __deletionAdapterOfMediaItem.handleMultiple(songs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<MediaItem>> getSongs() {
        // The statement is acquired once for this Flow and reused on each rerun, then released
        // when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM song_table", 0);
        // The read is not wrapped in a transaction. Naming song_table lets Room's invalidation
        // tracking rerun call() after each write to it, so insertSongs, updateSongs and
        // deleteSongs all trigger a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"song_table"}, new Callable<List<MediaItem>>() {
            @Override
            public List<MediaItem> call() throws Exception {
                // The cursor is closed in finally, even if a column lookup or read throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices come from column names, so SELECT * order does not matter; a missing
                    // column throws.
                    final int _cursorIndexOfAudioID = CursorUtil.getColumnIndexOrThrow(_cursor, "audioID");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                    final int _cursorIndexOfArtistID = CursorUtil.getColumnIndexOrThrow(_cursor, "artistID");
                    final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
                    final int _cursorIndexOfAlbumID = CursorUtil.getColumnIndexOrThrow(_cursor, "albumID");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "albumPath");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    // Sized from the row count, so the list does not grow while filling.
                    final List<MediaItem> _result = new ArrayList<MediaItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments follow MediaItem's constructor order, the same order as the
                        // columns bindSong writes.
                        _result.add(new MediaItem(
                                _cursor.getLong(_cursorIndexOfAudioID),
                                _cursor.getString(_cursorIndexOfDisplayName),
                                _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfArtist),
                                _cursor.getString(_cursorIndexOfArtistID),
                                _cursor.getString(_cursorIndexOfAlbum),
                                _cursor.getString(_cursorIndexOfAlbumID),
                                _cursor.getLong(_cursorIndexOfDuration),
                                _cursor.getString(_cursorIndexOfAlbumPath),
                                _cursor.getString(_cursorIndexOfPath),
                                _cursor.getLong(_cursorIndexOfDateAdded),
                                _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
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
     * Empty, as every column is a plain long, int or string handled directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
