/*
 * Room data access for CalorieConMaster: bulk and single upserts, a delete-all, and two observable
 * reads, one for all rows and one for the row count. Each write is its own transaction on the
 * shared database and refuses to run inside a suspending transaction. Both reads are LiveData tied
 * to the table through the invalidation tracker, so an insert or clear makes active observers
 * query again. Each holds its pooled statement until finalize.
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drataro.activity.roomdb.entity.CalorieConMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalorieConDaoImpl implements CalorieConDao {
  public final RoomDatabase __db;

  /**
   * One adapter and compiled statement serve both insertAll and insert.
   */
  public final EntityInsertionAdapter<CalorieConMaster> __insertionAdapterOfCalorieConMaster;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public CalorieConDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalorieConMaster = new EntityInsertionAdapter<CalorieConMaster>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and keeps any other id. So id 0 inserts without a
        // key value, and id 5 overwrites an existing row 5 under OR REPLACE.
        return "INSERT OR REPLACE INTO `CalorieConMaster` (`id`,`name`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CalorieConMaster entity) {
        // The raw id is bound here; the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getValue());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CalorieConMaster";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends CalorieConMaster> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list is one transaction, so one failing row rolls back all of them.
      this.__insertionAdapterOfCalorieConMaster.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final CalorieConMaster calorieConMaster) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Same statement and conflict rule as insertAll, for one entity in its own transaction.
      this.__insertionAdapterOfCalorieConMaster.insert(calorieConMaster);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and returned after it ends, even on
    // failure.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      // Removes every row. After commit, both observeAll and observeCount are invalidated and
      // recompute for active observers.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CalorieConMaster>> observeAll() {
    final String _sql = "SELECT * FROM CalorieConMaster";
    // No bind arguments; the statement is kept for the LiveData's whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CalorieConMaster"}, false, new Callable<List<CalorieConMaster>>() {
      @Override
      public List<CalorieConMaster> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Presized to the row count; an empty table yields an empty list.
          final List<CalorieConMaster> _result = new ArrayList<CalorieConMaster>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // Arguments follow the constructor order id, name, value.
            _result.add(new CalorieConMaster(_tmpId,_tmpName,_tmpValue));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> observeCount() {
    // COUNT(*) returns a single row whose first column is the count, for example 0 for an empty
    // table or 3 after three inserts.
    final String _sql = "SELECT COUNT(*) FROM CalorieConMaster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same table as observeAll, so each insert, bulk insert or clear triggers a
    // recount.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CalorieConMaster"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst moves onto that single result row, and column 0 holds the count.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, as every column maps directly to an int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
