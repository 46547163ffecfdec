/*
 * Stores the education sub-categories and serves them by category name. insertAll writes a list in
 * one transaction. clear deletes every row through a reused shared statement. observeByCategory
 * returns LiveData that runs its query again after each write to EduSubCategory, so both clear and
 * insertAll make current observers re-query.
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

import com.drataro.activity.roomdb.entity.EduSubCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's implementation of EduSubCategoryDao over the EduSubCategory table, in the shape the
 * other hand-written DAOs have. A category's sub-categories are read back in the order they were
 * stored.
 */
public final class EduSubCategoryDaoImpl implements EduSubCategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EduSubCategory> __insertionAdapterOfEduSubCategory;

  /**
   * A compiled DELETE kept for reuse; clear borrows it with acquire and must hand it back with
   * release.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public EduSubCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEduSubCategory = new EntityInsertionAdapter<EduSubCategory>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new sub-category gets its key from SQLite;
        // a nonzero id replaces the row holding that key.
        return "INSERT OR REPLACE INTO `EduSubCategory` (`id`,`CategoryName`,`EduCategoryName`,`URL`,`icon`,`details`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EduSubCategory entity) {
        // id takes parameter 1, so the five text values start at 2: value i goes to parameter i +
        // 2, for example the URL at index 2 goes to parameter 4.
        statement.bindLong(1, entity.getId());
        String[] values = {entity.getCategoryName(), entity.getEduCategoryName(), entity.getURL(), entity.getIcon(), entity.getDetails()};
        for (int i = 0; i < values.length; i++) {
          if (values[i] == null) {
            statement.bindNull(i + 2);
          } else {
            statement.bindString(i + 2, values[i]);
          }
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EduSubCategory";
      }
    };
  }

  @Override
  public void insertAll(final List<? extends EduSubCategory> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfEduSubCategory.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after it
    // ends, so it is returned even when the delete throws.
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
  public LiveData<List<EduSubCategory>> observeByCategory(final String categoryName) {
    // ORDER BY id returns the sub-categories in key order. A null name binds NULL and matches no
    // row.
    final String _sql = "SELECT * FROM EduSubCategory WHERE CategoryName = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"EduSubCategory"}, false, new Callable<List<EduSubCategory>>() {
      @Override
      public List<EduSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EduSubCategory> _result = new ArrayList<EduSubCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Column indexes are looked up again for each row. The five text values go to the
            // constructor, and the id is applied afterwards.
            final EduSubCategory _item = new EduSubCategory(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryName")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "EduCategoryName")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "URL")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "details")));
            _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            _result.add(_item);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
