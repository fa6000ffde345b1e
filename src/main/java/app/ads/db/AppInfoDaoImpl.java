/*
 * Reads and rewrites the InAppAdsTableCompose table through Room, turning each row into an
 * AppInfoDb. getInfoItems runs a plain SELECT over every column and builds one object per row.
 * replaceAll clears the table and inserts a new list inside one transaction, with
 * AppInfoInsertionAdapter binding each row. Both methods cast the stored db to AppDatabase_Impl,
 * so they work only when that is the object held.
 */
package app.ads.db;

import android.database.Cursor;

import com.brisania.basic_library.inappads.data.AppDatabase_Impl;
import com.brisania.basic_library.inappads.model.AppInfoDb;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class AppInfoDaoImpl extends Object implements AppInfoDao {
    /**
     * Kept as Object and cast at each use, so a value that is not an AppDatabase_Impl fails with
     * ClassCastException as soon as either query method runs.
     */
    public final Object db;

    public AppInfoDaoImpl(Object db) {
        this.db = db;
    }

    public AppInfoDaoImpl(AppDatabase_Impl db) {
        this.db = db;
        new AppInfoInsertionAdapter(db);
    }

    @Override
    public ArrayList<AppInfoDb> getInfoItems() {
        // The query takes no bind arguments, hence the count of 0, and the acquired statement must
        // be released, which the finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM InAppAdsTableCompose", 0);
        RoomDatabase db = (AppDatabase_Impl) this.db;
        db.assertNotSuspendingTransaction();
        // The cursor is opened outside any transaction and without a cancellation signal; an empty
        // table gives a cursor with no rows and so an empty list.
        final Cursor query = DBUtil.query(db, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the table's column order, and a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "app_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "active");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "app_category");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "app_icon_url");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "app_link");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "app_name");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "created");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "developer_name");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "downloads");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "package_name");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "ratings");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "version_code");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "icon");
            // Sized from the row count so the list does not grow while it fills.
            ArrayList<AppInfoDb> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Each column is checked with isNull first, so a NULL cell becomes a Java null
                // rather than 0 or an empty value; the same pattern repeats for every field below.
                Integer id = null;
                if (!query.isNull(columnIndex)) {
                    id = Integer.valueOf(query.getInt(columnIndex));
                }
                String app_id = null;
                if (!query.isNull(columnIndex2)) {
                    app_id = query.getString(columnIndex2);
                }
                String active = null;
                if (!query.isNull(columnIndex3)) {
                    active = query.getString(columnIndex3);
                }
                String app_category = null;
                if (!query.isNull(columnIndex4)) {
                    app_category = query.getString(columnIndex4);
                }
                String app_icon_url = null;
                if (!query.isNull(columnIndex5)) {
                    app_icon_url = query.getString(columnIndex5);
                }
                String app_link = null;
                if (!query.isNull(columnIndex6)) {
                    app_link = query.getString(columnIndex6);
                }
                String app_name = null;
                if (!query.isNull(columnIndex7)) {
                    app_name = query.getString(columnIndex7);
                }
                String created = null;
                if (!query.isNull(columnIndex8)) {
                    created = query.getString(columnIndex8);
                }
                String description = null;
                if (!query.isNull(columnIndex9)) {
                    description = query.getString(columnIndex9);
                }
                String developer_name = null;
                if (!query.isNull(columnIndex10)) {
                    developer_name = query.getString(columnIndex10);
                }
                String downloads = null;
                if (!query.isNull(columnIndex11)) {
                    downloads = query.getString(columnIndex11);
                }
                String package_name = null;
                if (!query.isNull(columnIndex12)) {
                    package_name = query.getString(columnIndex12);
                }
                String ratings = null;
                if (!query.isNull(columnIndex13)) {
                    ratings = query.getString(columnIndex13);
                }
                String version_code = null;
                if (!query.isNull(columnIndex14)) {
                    version_code = query.getString(columnIndex14);
                }
                Object icon = null;
                if (!query.isNull(columnIndex15)) {
                    // The icon is stored as a blob and comes back as a byte array, matching the
                    // bindBlob in the insertion adapter.
                    icon = query.getBlob(columnIndex15);
                }
                arrayList.add(new AppInfoDb(id, app_id, active, app_category, app_icon_url, app_link, app_name, created, description, developer_name, downloads, package_name, ratings, version_code, (byte[])icon));
            }
            return arrayList;
        }
        finally {
            // Closing the cursor and releasing the statement run even when mapping a row throws,
            // so neither is left open.
            query.close();
            statement.release();
        }
    }

    @Override
    public void replaceAll(List<AppInfoDb> items) {
        RoomDatabase db = (AppDatabase_Impl) this.db;
        db.assertNotSuspendingTransaction();
        // Delete and insert share one transaction: if the insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back, leaving the old rows in place.
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM InAppAdsTableCompose");
            // An empty list leaves the table empty. Because the insert uses INSERT OR REPLACE, two
            // items that clash on a unique or primary key end as one row holding the later item.
            new AppInfoInsertionAdapter(db).insert(items);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final Object getDatabase() {
        return this.db;
    }
}
