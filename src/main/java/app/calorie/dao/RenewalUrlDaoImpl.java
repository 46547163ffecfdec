/*
 * Holds renewal links keyed by product. insertAll writes a list in one transaction.
 * observeByProduct returns LiveData with the first row whose Product equals the argument, or null
 * when there is none, and refreshes it on every write to RenewalUrl.
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drataro.activity.roomdb.entity.RenewalUrl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * observeByPolicy is given the product the user picked, matched against the Product column.
 */
public final class RenewalUrlDaoImpl implements RenewalUrlDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RenewalUrl> __insertionAdapterOfRenewalUrl;

  public RenewalUrlDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRenewalUrl = new EntityInsertionAdapter<RenewalUrl>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the key; a nonzero id replaces the
        // row holding it.
        return "INSERT OR REPLACE INTO `RenewalUrl` (`id`,`Product`,`Url`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RenewalUrl entity) {
        // The entity's public fields are bound directly: id as a long, Product and Url as text or
        // NULL.
        statement.bindLong(1, entity.id);
        if (entity.Product == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.Product);
        }
        if (entity.Url == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.Url);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<? extends RenewalUrl> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The list is written in one transaction, so a failure stores none of its rows.
      this.__insertionAdapterOfRenewalUrl.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<RenewalUrl> observeByProduct(final String product) {
    // The match on Product is by equality, and LIMIT 1 keeps only the first matching row. A null
    // product binds NULL and finds nothing.
    final String _sql = "SELECT * FROM RenewalUrl WHERE Product = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (product == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, product);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"RenewalUrl"}, false, new Callable<RenewalUrl>() {
      @Override
      public RenewalUrl call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no matching row, null is returned and becomes the LiveData's value.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          final RenewalUrl _result = new RenewalUrl();
          // The fields are filled directly from their columns, looked up by name.
          _result.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
          _result.Product = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Product"));
          _result.Url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "Url"));
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement stays bound for each rerun of the query until the callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
