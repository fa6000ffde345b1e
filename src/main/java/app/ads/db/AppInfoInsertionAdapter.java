/*
 * Supplies Room with the insert statement for the InAppAdsTableCompose table and binds each
 * AppInfoDb field to its placeholder. Room's EntityInsertionAdapter compiles the text from
 * createQuery and then calls bind once per entity, which is how AppInfoDaoImpl.replaceAll writes
 * its list after clearing the table.
 */
package app.ads.db;

import com.brisania.basic_library.inappads.model.AppInfoDb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppInfoInsertionAdapter extends EntityInsertionAdapter<AppInfoDb> {
    public AppInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing one on a unique or primary key
        // replace that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `InAppAdsTableCompose` (`id`,`app_id`,`active`,`app_category`,`app_icon_url`,`app_link`,`app_name`,`created`,`description`,`developer_name`,`downloads`,`package_name`,`ratings`,`version_code`,`icon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AppInfoDb entity) {
        // The fifteen placeholders are bound in the same column order as the query; changing
        // either order without the other misplaces values.
        // A null id binds NULL, which lets SQLite assign the key when id is the integer primary
        // key.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            // The Integer id is widened to long for bindLong, and SQLite stores it as an integer
            // either way.
            statement.bindLong(1, entity.getId().intValue());
        }
        if (entity.getApp_id() == null) {
            statement.bindNull(2);
        } else {
            // Text fields use bindString even when they hold numbers such as downloads, ratings or
            // version_code, so those values are stored as text and read back with getString.
            statement.bindString(2, entity.getApp_id());
        }
        if (entity.getActive() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getActive());
        }
        if (entity.getApp_category() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getApp_category());
        }
        if (entity.getApp_icon_url() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getApp_icon_url());
        }
        if (entity.getApp_link() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getApp_link());
        }
        if (entity.getApp_name() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getApp_name());
        }
        if (entity.getCreated() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getCreated());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getDescription());
        }
        if (entity.getDeveloper_name() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getDeveloper_name());
        }
        if (entity.getDownloads() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getDownloads());
        }
        if (entity.getPackage_name() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getPackage_name());
        }
        if (entity.getRatings() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.getRatings());
        }
        if (entity.getVersion_code() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getVersion_code());
        }
        if (entity.getIcon() == null) {
            statement.bindNull(15);
        } else {
            // The icon bytes go in as a blob; a null icon stores NULL, which the DAO reads back as
            // a null array.
            statement.bindBlob(15, entity.getIcon());
        }
    }
}
