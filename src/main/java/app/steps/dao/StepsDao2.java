/*
 * Stores and reads daily step records in the pedometer table through Room. The delete and update
 * statements find rows by dateOfSteps. The constructor builds reusable statement objects for
 * insert, delete, update and clear-all, all tied to one RoomDatabase. The interface methods run
 * these objects or a one-off select. Each method first checks that it is not inside a suspending
 * transaction, and the two write methods wrap their statement in a transaction.
 */
package app.steps.dao;

import android.database.Cursor;

import com.drataro.hei.wearable.pedometer.Steps;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.Collections;
import java.util.List;

public final class StepsDao2 implements StepsDao {
    /**
     * Shared by every adapter and query below; writes go through its begin, success and end
     * transaction calls.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Steps> __insertionAdapterOfSteps;

    public final EntityDeletionOrUpdateAdapter<Steps> __deletionAdapterOfSteps;

    public final EntityDeletionOrUpdateAdapter<Steps> __updateAdapterOfSteps;

    /**
     * Acquired and released around each clearAll call, so one compiled statement is reused across
     * calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public StepsDao2(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSteps = new EntityInsertionAdapter<Steps>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: if the new row conflicts with an existing one on a unique
                // constraint, SQLite deletes the old row and inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `pedometer` (`dateOfSteps`,`steps`,`caloriesBurnt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Steps value) {
                // Nullable string fields bind as SQL NULL; steps is bound with bindLong directly,
                // with no null check.
                if (value.dateOfSteps == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dateOfSteps);
                }
                stmt.bindLong(2, value.steps);
                if (value.caloriesBurnt == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.caloriesBurnt);
                }
            }
        };
        this.__deletionAdapterOfSteps = new EntityDeletionOrUpdateAdapter<Steps>(__db) {
            @Override
            public String createQuery() {
                // A null dateOfSteps binds NULL, and = NULL is never true in SQL, so such a delete
                // removes nothing.
                return "DELETE FROM `pedometer` WHERE `dateOfSteps` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Steps value) {
                if (value.dateOfSteps == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dateOfSteps);
                }
            }
        };
        this.__updateAdapterOfSteps = new EntityDeletionOrUpdateAdapter<Steps>(__db) {
            @Override
            public String createQuery() {
                // The key is bound twice, as the new value and as the WHERE match, so the row
                // keeps its dateOfSteps. OR ABORT undoes just this statement on a constraint
                // violation.
                return "UPDATE OR ABORT `pedometer` SET `dateOfSteps` = ?,`steps` = ?,`caloriesBurnt` = ? WHERE `dateOfSteps` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Steps value) {
                if (value.dateOfSteps == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.dateOfSteps);
                }
                stmt.bindLong(2, value.steps);
                if (value.caloriesBurnt == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.caloriesBurnt);
                }
                if (value.dateOfSteps == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.dateOfSteps);
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is deleted.
                final String _query = "DELETE FROM pedometer";
                return _query;
            }
        };
    }

    @Override
    public void insertSteps(final Steps steps) {
        // endTransaction rolls the insert back unless setTransactionSuccessful ran, which happens
        // only when insert returns normally. A thrown exception therefore leaves the table
        // unchanged.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSteps.insert(steps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Steps getStepsByDate(final String date) {
        final String _sql = "SELECT * FROM pedometer where dateOfSteps=?";
        // The query object comes from a pool, sized here for one argument. It must be released,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date binds NULL; since dateOfSteps = NULL never matches, the method then returns
        // null.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name, so this throws if the result lacks any of the
            // three columns.
            final int _cursorIndexOfDateOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfSteps");
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
            final int _cursorIndexOfCaloriesBurnt = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBurnt");
            final Steps _result;
            // Only the first matching row is read, and an empty result yields null rather than an
            // empty object.
            if (_cursor.moveToFirst()) {
                _result = new Steps();
                if (_cursor.isNull(_cursorIndexOfDateOfSteps)) {
                    _result.dateOfSteps = null;
                } else {
                    _result.dateOfSteps = _cursor.getString(_cursorIndexOfDateOfSteps);
                }
                _result.steps = _cursor.getInt(_cursorIndexOfSteps);
                if (_cursor.isNull(_cursorIndexOfCaloriesBurnt)) {
                    _result.caloriesBurnt = null;
                } else {
                    _result.caloriesBurnt = _cursor.getString(_cursorIndexOfCaloriesBurnt);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it returns to the shared slot even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    /**
     * Returns an empty list because no query here needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
