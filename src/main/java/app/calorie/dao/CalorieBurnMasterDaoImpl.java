/*
 * Stores and reads `CalorieBurnMaster` rows for a member through Room. The constructor prepares a
 * batch-capable insert adapter, an update adapter and a delete-all statement against one database.
 * `insertAll` writes a whole list inside a single transaction. `getByMember` reads synchronously
 * and releases its pooled statement at once. `observeByMember` returns LiveData that re-runs the
 * same SELECT whenever the table changes. `update` and `insertAll` each commit their own
 * transaction, so callers do not need to open one.
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.drataro.activity.roomdb.entity.CalorieBurnMaster;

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
public final class CalorieBurnMasterDaoImpl implements CalorieBurnMasterDao {
  /**
   * Database shared by all adapters, statements and queries in this DAO.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CalorieBurnMaster> __insertionAdapterOfCalorieBurnMaster;

  public final EntityDeletionOrUpdateAdapter<CalorieBurnMaster> __updateAdapterOfCalorieBurnMaster;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CalorieBurnMasterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Seven parameters in column order. `nullif(?, 0)` makes an id of 0 insert as NULL instead of
    // as key 0. A non-zero id that already exists replaces that row, because of OR REPLACE.
    this.__insertionAdapterOfCalorieBurnMaster = new EntityInsertionAdapter<CalorieBurnMaster>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CalorieBurnMaster` (`id`,`calorieId`,`name`,`value`,`time`,`totalValue`,`memberId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieBurnMaster value) {
        stmt.bindLong(1, value.getId());
        // `calorieId`, `time`, `totalValue` and `memberId` are primitives bound with `bindLong`.
        // They are always written as numbers, while `name` and `value` may be NULL.
        stmt.bindLong(2, value.getCalorieId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getTotalValue());
        stmt.bindLong(7, value.getMemberId());
      }
    };
    // Matches on id through parameter 8. An entity whose id is absent from the table updates no
    // row and raises no error.
    this.__updateAdapterOfCalorieBurnMaster = new EntityDeletionOrUpdateAdapter<CalorieBurnMaster>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CalorieBurnMaster` SET `id` = ?,`calorieId` = ?,`name` = ?,`value` = ?,`time` = ?,`totalValue` = ?,`memberId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieBurnMaster value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCalorieId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getTotalValue());
        stmt.bindLong(7, value.getMemberId());
        // The WHERE parameter repeats `getId()`, so the update can rewrite every column except the
        // row's key.
        stmt.bindLong(8, value.getId());
      }
    };
    // One shared compiled statement that removes every row of the table, for all members.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CalorieBurnMaster";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends CalorieBurnMaster> arrayList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload reuses one compiled INSERT and rebinds it for each element.
      __insertionAdapterOfCalorieBurnMaster.insert(arrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CalorieBurnMaster> getByMember(int memberId) {
    final String _sql = "SELECT * FROM CalorieBurnMaster WHERE memberId= ?";
    // Takes a one-argument statement from Room's pool. It must go back through `release` once the
    // cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    // Blocking reads are refused when made inside a suspending (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCalorieId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalValue");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      // Presized to the row count; no matching rows gives an empty list rather than null.
      final List<CalorieBurnMaster> _result = new ArrayList<CalorieBurnMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalorieBurnMaster _item = new CalorieBurnMaster();
        final int _tmpId;
        // `getInt` returns 0 for a NULL cell, so NULL numeric columns become 0 on the entity.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpCalorieId;
        _tmpCalorieId = _cursor.getInt(_cursorIndexOfCalorieId);
        _item.setCalorieId(_tmpCalorieId);
        final String _tmpName;
        // Nullable text columns are checked with `isNull` first, so a stored NULL maps to a null
        // field rather than to a string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpTotalValue;
        _tmpTotalValue = _cursor.getInt(_cursorIndexOfTotalValue);
        _item.setTotalValue(_tmpTotalValue);
        final int _tmpMemberId;
        _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
        _item.setMemberId(_tmpMemberId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final CalorieBurnMaster calorieBurnMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalorieBurnMaster.handle(calorieBurnMaster);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CalorieBurnMaster>> observeByMember(int memberId) {
    final String _sql = "SELECT * FROM CalorieBurnMaster WHERE memberId= ?";
    // Unlike `getByMember`, this statement is kept and released only in `finalize`, because the
    // LiveData re-runs it on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, memberId);
    // Listens on the `CalorieBurnMaster` table only. A write through `insertAll`, `update` or the
    // delete statement makes the callable run again while the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CalorieBurnMaster"}, false, new Callable<List<CalorieBurnMaster>>() {
      @Override
      public List<CalorieBurnMaster> call() throws Exception {
        // Each re-run opens a fresh cursor over the same bound member id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCalorieId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalValue");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
          // An empty list is emitted when the member has no rows.
          final List<CalorieBurnMaster> _result = new ArrayList<CalorieBurnMaster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieBurnMaster _item = new CalorieBurnMaster();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCalorieId;
            _tmpCalorieId = _cursor.getInt(_cursorIndexOfCalorieId);
            _item.setCalorieId(_tmpCalorieId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item.setValue(_tmpValue);
            final int _tmpTime;
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpTotalValue;
            _tmpTotalValue = _cursor.getInt(_cursorIndexOfTotalValue);
            _item.setTotalValue(_tmpTotalValue);
            final int _tmpMemberId;
            _tmpMemberId = _cursor.getInt(_cursorIndexOfMemberId);
            _item.setMemberId(_tmpMemberId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the pooled statement must stay valid for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to Room's pool once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
