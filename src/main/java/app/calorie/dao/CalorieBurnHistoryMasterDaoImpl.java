/*
 * Reads and writes `CalorieBurnHistoryMaster` rows through Room. The constructor builds the insert
 * adapter, the update adapter and a delete-all statement once, all bound to the same database.
 * `insert` and `update` each wrap one adapter call in their own transaction. `observeByUser`
 * returns LiveData whose query runs again each time the table is invalidated. Inserts use INSERT
 * OR REPLACE, so a row whose key already exists is overwritten rather than rejected.
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CalorieBurnHistoryMasterDaoImpl implements CalorieBurnHistoryDao {
  /**
   * Database that every adapter, shared statement and query in this class is compiled against and
   * run on.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CalorieBurnHistoryMaster> __insertionAdapterOfCalorieBurnHistoryMaster;

  public final EntityDeletionOrUpdateAdapter<CalorieBurnHistoryMaster> __updateAdapterOfCalorieBurnHistoryMaster;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CalorieBurnHistoryMasterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind order must match the column list: id, date, requiredCalorie, goal, memberId. `nullif(?,
    // 0)` turns an id of 0 into NULL, so an object still holding the default id 0 does not store 0
    // as its key. Any other id, for example 5, is written as given and, through OR REPLACE,
    // replaces a conflicting row.
    this.__insertionAdapterOfCalorieBurnHistoryMaster = new EntityInsertionAdapter<CalorieBurnHistoryMaster>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CalorieBurnHistoryMaster` (`id`,`date`,`requiredCalorie`,`goal`,`memberId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieBurnHistoryMaster value) {
        stmt.bindLong(1, value.getId());
        // The string columns are bound as explicit NULLs because Android's `bindString` rejects a
        // null value; each null getter therefore stores SQL NULL.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getRequiredCalorie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequiredCalorie());
        }
        if (value.getGoal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoal());
        }
        // `memberId` is a primitive and is always bound as a number, so it is never NULL in an
        // inserted row.
        stmt.bindLong(5, value.getMemberId());
      }
    };
    // UPDATE OR ABORT matches on the entity's id. If no row has that id, `handle` changes nothing
    // and throws nothing. A constraint conflict aborts the statement, and the surrounding
    // transaction then rolls back.
    this.__updateAdapterOfCalorieBurnHistoryMaster = new EntityDeletionOrUpdateAdapter<CalorieBurnHistoryMaster>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CalorieBurnHistoryMaster` SET `id` = ?,`date` = ?,`requiredCalorie` = ?,`goal` = ?,`memberId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieBurnHistoryMaster value) {
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getRequiredCalorie() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequiredCalorie());
        }
        if (value.getGoal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGoal());
        }
        stmt.bindLong(5, value.getMemberId());
        // The sixth parameter feeds the WHERE clause and reuses `getId()`, so the id written by
        // parameter 1 equals the id being matched and the key itself is never changed.
        stmt.bindLong(6, value.getId());
      }
    };
    // A `SharedSQLiteStatement` keeps one compiled statement for reuse; it deletes every history
    // row regardless of member.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CalorieBurnHistoryMaster";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CalorieBurnHistoryMaster history) {
    // Room rejects this blocking call if it is made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, `setTransactionSuccessful` is skipped and `endTransaction` in the
    // finally block rolls the insert back.
    try {
      __insertionAdapterOfCalorieBurnHistoryMaster.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CalorieBurnHistoryMaster history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the entity to the UPDATE statement and runs it once.
      __updateAdapterOfCalorieBurnHistoryMaster.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CalorieBurnHistoryMaster>> observeByUser(int memberId) {
    final String _sql = "SELECT * FROM CalorieBurnHistoryMaster WHERE memberId= ?";
    // Takes a statement with one argument slot from Room's pool. It stays bound for the whole life
    // of the returned LiveData, because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    // The LiveData watches only the `CalorieBurnHistoryMaster` table. Any write to it, from
    // `insert`, `update` or the delete statement, makes the callable run again while the LiveData
    // is active. The `false` argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CalorieBurnHistoryMaster"}, false, new Callable<List<CalorieBurnHistoryMaster>>() {
      @Override
      public List<CalorieBurnHistoryMaster> call() throws Exception {
        // Opens a plain cursor for the bound query; the `false` and `null` arguments mean no
        // cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. A missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRequiredCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "requiredCalorie");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          // Sized to the row count. When no rows match, the result is an empty list, never null.
          final List<CalorieBurnHistoryMaster> _result = new ArrayList<CalorieBurnHistoryMaster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieBurnHistoryMaster _item = new CalorieBurnHistoryMaster();
            final int _tmpId;
            // `getInt` on a NULL id yields 0, so a NULL stored id reads back as the default id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmpDate);
            final String _tmpRequiredCalorie;
            if (_cursor.isNull(_cursorIndexOfRequiredCalorie)) {
              _tmpRequiredCalorie = null;
            } else {
              _tmpRequiredCalorie = _cursor.getString(_cursorIndexOfRequiredCalorie);
            }
            _item.setRequiredCalorie(_tmpRequiredCalorie);
            final String _tmpGoal;
            if (_cursor.isNull(_cursorIndexOfGoal)) {
              _tmpGoal = null;
            } else {
              _tmpGoal = _cursor.getString(_cursorIndexOfGoal);
            }
            _item.setGoal(_tmpGoal);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws. The statement is not released here,
          // because later re-runs still need it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement only when the callable is garbage-collected, since the
        // LiveData may re-run the query until then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: this DAO relies on no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
