package com.oplus.tips.repos;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.InfoCollectionDao;
import dao.InfoCollectionDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TipsDatabase_Impl extends TipsDatabase {
    public volatile InfoCollectionDao _infoCollectionDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `info_collection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `dayno` INTEGER NOT NULL, `content` TEXT NOT NULL, `count` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_info_collection_type_dayno_content` ON `info_collection` (`type`, `dayno`, `content`)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b3b9b659405b2e1af00f3064cec6a9f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `info_collection`");
                if (TipsDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < TipsDatabase_Impl.this.mCallbacks.size(); i++) {
                        TipsDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TipsDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < TipsDatabase_Impl.this.mCallbacks.size(); i++) {
                        TipsDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                TipsDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                TipsDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TipsDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < TipsDatabase_Impl.this.mCallbacks.size(); i++) {
                        TipsDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns.put("dayno", new TableInfo.Column("dayno", "INTEGER", true, 0, null, 1));
                columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                columns.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(1);
                indices.add(new TableInfo.Index("index_info_collection_type_dayno_content", true, Arrays.asList("type", "dayno", "content"), Arrays.asList("ASC", "ASC", "ASC")));
                TableInfo tableInfo = new TableInfo("info_collection", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "info_collection");
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "info_collection(com.oplus.tips.repos.bean.InfoCollectionData).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "3b3b9b659405b2e1af00f3064cec6a9f", "881d1ea0fece6276ce4da4fbf6781376");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            supportSQLiteDatabase.execSQL("DELETE FROM `info_collection`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!supportSQLiteDatabase.inTransaction()) {
                supportSQLiteDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "info_collection");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(InfoCollectionDao.class, InfoCollectionDaoImpl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public InfoCollectionDao getInfoCollectionDao() {
        InfoCollectionDao infoCollectionDao;
        if (this._infoCollectionDao != null) {
            return this._infoCollectionDao;
        }
        synchronized (this) {
            if (this._infoCollectionDao == null) {
                this._infoCollectionDao = new InfoCollectionDaoImpl(this);
            }
            infoCollectionDao = this._infoCollectionDao;
        }
        return infoCollectionDao;
    }
}
