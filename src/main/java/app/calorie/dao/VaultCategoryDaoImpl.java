/*
 * Stores and reads VaultCategory rows in Room's SQLite database. The constructor prepares an
 * insert adapter, a delete-by-id adapter and a shared delete-all statement. Each write method runs
 * its statement inside a transaction, which commits only when setTransactionSuccessful is reached
 * before endTransaction. observeAll gives Room's invalidation tracker a query callback, so its
 * LiveData re-reads the whole table after each change to VaultCategory.
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drataro.activity.roomdb.entity.VaultCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VaultCategoryDaoImpl implements VaultCategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VaultCategory> __insertionAdapterOfVaultCategory;

  public final EntityDeletionOrUpdateAdapter<VaultCategory> __deletionAdapterOfVaultCategory;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public VaultCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVaultCategory = new EntityInsertionAdapter<VaultCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL so the database can generate the key. A
        // nonzero id that already exists makes OR REPLACE overwrite that row; for example, id 5
        // rewrites row 5.
        return "INSERT OR REPLACE INTO `VaultCategory` (`id`,`categoryName`,`categoryDescription`,`isDefault`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VaultCategory entity) {
        // Bind positions 1 to 4 follow the column order in the INSERT text, so a change to one
        // needs the same change in the other.
        statement.bindLong(1, entity.getId());
        if (entity.getCategoryName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoryName());
        }
        if (entity.getCategoryDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryDescription());
        }
        // The flag is stored as 1 or 0, and observeAll reads any nonzero value back as true.
        statement.bindLong(4, entity.isDefault() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfVaultCategory = new EntityDeletionOrUpdateAdapter<VaultCategory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VaultCategory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VaultCategory entity) {
        // Only the id is bound, so the entity's other fields play no part in which row is removed,
        // and an id with no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VaultCategory";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<? extends VaultCategory> list) {
    // Room throws here when the call comes from inside a coroutine-based transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any row throws, endTransaction runs without
      // success and the rows already inserted roll back too.
      this.__insertionAdapterOfVaultCategory.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insert(final VaultCategory vaultCategory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfVaultCategory.insert(vaultCategory);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final VaultCategory vaultCategory) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfVaultCategory.handle(vaultCategory);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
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
  public LiveData<List<VaultCategory>> observeAll() {
    final String _sql = "SELECT * FROM VaultCategory";
    // The query has no bind arguments. It lives as long as the LiveData's callable and is released
    // in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. Room runs call again whenever the
    // VaultCategory table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[] {"VaultCategory"}, false, new Callable<List<VaultCategory>>() {
      @Override
      public List<VaultCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryDescription");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          // The row count presizes the list, and an empty table yields an empty list rather than
          // null.
          final List<VaultCategory> _result = new ArrayList<VaultCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCategoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpCategoryDescription = _cursor.isNull(_cursorIndexOfCategoryDescription) ? null : _cursor.getString(_cursorIndexOfCategoryDescription);
            _result.add(new VaultCategory(_cursor.getInt(_cursorIndexOfId), _tmpCategoryName, _tmpCategoryDescription, _cursor.getInt(_cursorIndexOfIsDefault) != 0));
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
   * Room asks for the type converters this DAO uses, and it uses none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
