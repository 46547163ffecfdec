/*
 * Stores the education categories and exposes all of them as LiveData in key order. clear empties
 * the table through a reused DELETE statement, and insertAll writes a new list in one transaction.
 * Observers of observeAll re-query after each of these writes.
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

import com.drataro.activity.roomdb.entity.EducationCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of EducationCategoryDao over the EducationCategory table, in the shape
 * the other hand-written DAOs have. Categories are read back in the order they were stored.
 */
public final class EducationCategoryDaoImpl implements EducationCategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EducationCategory> __insertionAdapterOfEducationCategory;

  /**
   * A compiled DELETE shared across calls; clear must release it after each use.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public EducationCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEducationCategory = new EntityInsertionAdapter<EducationCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite assigns the key; any other id replaces the
        // stored row with that key.
        return "INSERT OR REPLACE INTO `EducationCategory` (`id`,`Icon`,`CategoryName`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EducationCategory entity) {
        // id binds to parameter 1, Icon to 2 and CategoryName to 3; a null text value binds NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getIcon() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIcon());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EducationCategory";
      }
    };
  }

  @Override
  public void insertAll(final List<? extends EducationCategory> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The list is written atomically: a row that throws rolls back every row of the call.
      this.__insertionAdapterOfEducationCategory.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // Acquiring the statement before the transaction and releasing it after endTransaction in
    // finally returns it even when the delete fails.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EducationCategory>> observeAll() {
    // There is no filter, and ORDER BY id lists categories by key.
    final String _sql = "SELECT * FROM EducationCategory ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"EducationCategory"}, false, new Callable<List<EducationCategory>>() {
      @Override
      public List<EducationCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "Icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName");
          final List<EducationCategory> _result = new ArrayList<EducationCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Icon and CategoryName go to the constructor; the id is set after construction.
            final EducationCategory _item = new EducationCategory(_cursor.getString(_cursorIndexOfIcon), _cursor.getString(_cursorIndexOfCategoryName));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the statement only at finalize keeps it bound for every later run of the
        // query.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
