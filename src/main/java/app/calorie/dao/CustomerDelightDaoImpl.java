/*
 * Keeps the offers in the CustomerDelight table. A list is written in one transaction, and readers
 * get LiveData that runs its query again whenever the table changes. Every column is text, so
 * writing and reading both walk the fourteen columns by position. The insert binds them in the
 * order of its column list. Reads look up the COLUMNS names, copy each row into an array, then
 * assign the fields. The name search and the five-way filter both go through observe, which binds
 * its LIKE patterns in argument order.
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

import com.drataro.activity.roomdb.entity.CustomerDelight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The search screen passes LIKE patterns: observeByCategory gets the keyword, matched against the
 * name; observeFiltered gets keyword, state, city, pin code and category, in that order.
 */
public final class CustomerDelightDaoImpl implements CustomerDelightDao {
  /**
   * This order must match the indexes read in observe: v[0] becomes ID, v[8] City and v[13]
   * status. Inserting or moving a name here shifts every field after it.
   */
  private static final String[] COLUMNS = {"ID", "Name", "Category", "address", "offerDetails",
      "discountValidity", "validUpTo", "validFor", "City", "State", "PinCode", "latitude",
      "longitude", "status"};

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CustomerDelight> __insertionAdapterOfCustomerDelight;

  public CustomerDelightDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerDelight = new EntityInsertionAdapter<CustomerDelight>(__db) {
      @Override
      public String createQuery() {
        // ID is text and is bound as given, with no nullif, so no key is generated for any row.
        return "INSERT OR REPLACE INTO `CustomerDelight` (`ID`,`Name`,`Category`,`address`,`offerDetails`,`discountValidity`,`validUpTo`,`validFor`,`City`,`State`,`PinCode`,`latitude`,`longitude`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CustomerDelight entity) {
        // The array order matches the INSERT column list, so value i binds to parameter i + 1 and
        // a null field binds NULL.
        final String[] values = {entity.ID, entity.Name, entity.Category, entity.address,
            entity.offerDetails, entity.discountValidity, entity.validUpTo, entity.validFor,
            entity.City, entity.State, entity.PinCode, entity.latitude, entity.longitude,
            entity.status};
        for (int i = 0; i < values.length; i++) {
          if (values[i] == null) {
            statement.bindNull(i + 1);
          } else {
            statement.bindString(i + 1, values[i]);
          }
        }
      }
    };
  }

  @Override
  public void insertAll(final List<? extends CustomerDelight> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // One transaction covers the whole list, so a row that fails also rolls back the rows
      // written before it.
      this.__insertionAdapterOfCustomerDelight.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<String>> observeCategories() {
    // DISTINCT folds rows that share a category into one entry, and folds all rows with no
    // category into a single null entry.
    final String _sql = "SELECT DISTINCT Category FROM CustomerDelight";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomerDelight"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Only one column is selected, so it is read by position 0.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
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
  public LiveData<List<CustomerDelight>> observeByName(final String keyword) {
    return observe("SELECT * FROM CustomerDelight WHERE Name LIKE ?", keyword);
  }

  @Override
  public LiveData<List<CustomerDelight>> observeFiltered(final String keyword, final String state,
      final String city, final String pinCode, final String category) {
    // Every criterion is a LIKE pattern, so lifting one limit needs a pattern such as "%", which
    // matches any non-NULL value. A null argument, or a NULL in the column, never matches, so that
    // row is left out.
    return observe("SELECT * FROM CustomerDelight WHERE Name LIKE ? AND State LIKE ? AND City LIKE ? AND PinCode LIKE ? AND Category LIKE ?",
        keyword, state, city, pinCode, category);
  }

  /**
   * Bind slots are sized to the argument count, so the SQL needs exactly one ? per argument, in
   * the same order. observeFiltered's five patterns fill parameters 1 to 5.
   */
  private LiveData<List<CustomerDelight>> observe(final String _sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, args[i]);
      }
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CustomerDelight"}, false, new Callable<List<CustomerDelight>>() {
      @Override
      public List<CustomerDelight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per run of the query. A missing column name throws before
          // any row is read.
          final int[] _index = new int[COLUMNS.length];
          for (int i = 0; i < COLUMNS.length; i++) {
            _index[i] = CursorUtil.getColumnIndexOrThrow(_cursor, COLUMNS[i]);
          }
          final List<CustomerDelight> _result = new ArrayList<CustomerDelight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each row is first copied as text, with NULL cells kept as null, then spread into the
            // entity by position.
            final String[] v = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++) {
              v[i] = _cursor.isNull(_index[i]) ? null : _cursor.getString(_index[i]);
            }
            final CustomerDelight _item = new CustomerDelight();
            _item.ID = v[0];
            _item.Name = v[1];
            _item.Category = v[2];
            _item.address = v[3];
            _item.offerDetails = v[4];
            _item.discountValidity = v[5];
            _item.validUpTo = v[6];
            _item.validFor = v[7];
            _item.City = v[8];
            _item.State = v[9];
            _item.PinCode = v[10];
            _item.latitude = v[11];
            _item.longitude = v[12];
            _item.status = v[13];
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the callable is collected, since the LiveData runs
        // the bound statement again after every change.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
