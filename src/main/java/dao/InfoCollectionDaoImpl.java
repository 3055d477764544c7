/*
 * Implements the DAO with three statements that are compiled once and reused through
 * SharedSQLiteStatement, plus a pooled query for reads. insert and delete run as write
 * transactions through CoroutinesRoom, so callers suspend until the commit. query reads one
 * grouped row into an InfoCollectionData, or gives null. Every statement goes back to its pool in
 * a finally block, even on error.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oplus.tips.repos.bean.InfoCollectionData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InfoCollectionDaoImpl implements InfoCollectionDao {
    private final RoomDatabase __db;

    /**
     * Each SharedSQLiteStatement hands out its compiled statement on acquire and takes it back on
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfInsert;

    private final SharedSQLiteStatement __preparedStmtOfCount;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public InfoCollectionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // count starts at 0 because the update that follows always adds the first 1.
                return "INSERT OR IGNORE INTO info_collection (type, dayno, content, count) VALUES (?, ?, ?, 0)";
            }
        };
        this.__preparedStmtOfCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the same three values in the same order as the insert, so one loop binds
                // both statements.
                return "UPDATE info_collection SET count = count + 1 WHERE type = ? AND dayno = ? AND content = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The bound is inclusive: delete(100) removes day 100 and every earlier day and
                // keeps day 101.
                return "DELETE FROM info_collection WHERE dayno <= ?";
            }
        };
    }

    @Override
    public Object insert(final String type, final long dayno, final String content, final Continuation<? super Unit> $completion) {
        // The true flag tells Room that this work belongs in a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _insert = __preparedStmtOfInsert.acquire();
                final SupportSQLiteStatement _count = __preparedStmtOfCount.acquire();
                // The unique (type, dayno, content) index makes the insert a no-op for a stored
                // value; the update then counts this collection either way.
                for (SupportSQLiteStatement _stmt : new SupportSQLiteStatement[]{_insert, _count}) {
                    _stmt.bindString(1, type);
                    _stmt.bindLong(2, dayno);
                    _stmt.bindString(3, content);
                }
                try {
                    // Both statements share one transaction, so a failing update also undoes a
                    // newly inserted zero-count row, and readers never see that row.
                    __db.beginTransaction();
                    try {
                        // Example: the first call for (t, 5, c) inserts a row with count 0, and
                        // the update makes it 1. A second call is ignored by the unique index, and
                        // the update makes the count 2.
                        _insert.executeInsert();
                        _count.executeUpdateDelete();
                        // Must come before endTransaction; without it, endTransaction rolls back
                        // the insert and the update.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The outer finally returns both statements to their pools even when
                    // beginTransaction throws.
                    __preparedStmtOfInsert.release(_insert);
                    __preparedStmtOfCount.release(_count);
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final long dayno, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                _stmt.bindLong(1, dayno);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object query(final long startDay, final long endDay, final String type, final Continuation<? super InfoCollectionData> $completion) {
        // MAX and SUM are aliased to the entity's column names so the cursor lookups below find
        // them. Under SQLite's bare-column rule, id, type and content come from the row that holds
        // the latest day.
        final String _sql = "SELECT id, type, MAX(dayno) AS dayno, content, SUM(count) AS count FROM info_collection WHERE type = ? AND dayno BETWEEN ? AND ? GROUP BY type";
        // A pooled query with three arguments, bound in placeholder order: type, startDay, endDay.
        // It is released after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, type);
        _statement.bindLong(2, startDay);
        _statement.bindLong(3, endDay);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read; Room cancels the signal when the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InfoCollectionData>() {
            @Override
            public InfoCollectionData call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfDayno = CursorUtil.getColumnIndexOrThrow(_cursor, "dayno");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final InfoCollectionData _result;
                    // With GROUP BY, no matching row gives no group and no result row, rather than
                    // one row of nulls. Example: rows for day 10 with count 2 and day 12 with
                    // count 3 give dayno 12 and count 5.
                    if (_cursor.moveToFirst()) {
                        _result = new InfoCollectionData(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType),
                                _cursor.getLong(_cursorIndexOfDayno), _cursor.getString(_cursorIndexOfContent),
                                _cursor.getLong(_cursorIndexOfCount));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor before the pooled query is released, on success or
                    // failure.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Every entity column is a long or a String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
