package com.oplus.tips.repos;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.oplus.tips.repos.TipsDatabase.Companion.DatabaseCallback;

import app.common.AppContext;
import app.common.Logger;

import dao.InfoCollectionDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TipsDatabase extends RoomDatabase {
    public static final Lazy<TipsDatabase> databaseLazy = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return TipsDatabase.createDatabase();
        }
    });
    public static final Companion Companion = new Companion(null);

    public abstract InfoCollectionDao getInfoCollectionDao();

    public static final Lazy<TipsDatabase> getDatabaseLazy() {
        return databaseLazy;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final TipsDatabase getInstance() {
            return TipsDatabase.getDatabaseLazy().getValue();
        }

        public static final class DatabaseCallback extends RoomDatabase.Callback {
            public static final DatabaseCallback INSTANCE = new DatabaseCallback();

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                Logger.debug("TipsDatabase", "CreatedCallBack");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                Logger.debug("TipsDatabase", "CreatedCallBack open sql");
            }
        }
    }

    public static final TipsDatabase createDatabase() {
        return Room.databaseBuilder(AppContext.getApplication(), TipsDatabase.class, "tips.db").addCallback(DatabaseCallback.INSTANCE).build();
    }
}
