/*
 * Stores meal entries in the CalorieConsumptionMaster table and reads them back through Room.
 * Writes go through one insertion adapter inside a transaction, so a failing insertAll stores none
 * of its list. getByMealType and getAll return a list once; observeByMealType returns LiveData
 * that runs the same query again whenever Room reports a write to the table. Both meal-type reads
 * bind their two parameters with bindTypeAndMember, and every read turns cursor rows into entities
 * with readAll.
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

import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * observeByMealType and getByMealType match the meal type their callers pass ("Breakfast",
 * "Lunch", ...) against the type column.
 */
public final class CalorieConsumptionDaoImpl implements CalorieConsumptionDao {
  public final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement that insert and insertAll both use, so an
   * entity whose key already exists overwrites the stored row instead of failing.
   */
  public final EntityInsertionAdapter<CalorieConsumptionMaster> __insertionAdapterOfCalorieConsumptionMaster;

  public CalorieConsumptionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalorieConsumptionMaster = new EntityInsertionAdapter<CalorieConsumptionMaster>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which leaves the key to SQLite for an entity that was
        // never stored; a nonzero id rewrites the row holding that key.
        return "INSERT OR REPLACE INTO `CalorieConsumptionMaster` (`id`,`calorieId`,`name`,`value`,`type`,`quantity`,`totalValue`,`memberId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CalorieConsumptionMaster entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCalorieId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        statement.bindLong(6, entity.getQuantity());
        statement.bindLong(7, entity.getTotalValue());
        statement.bindLong(8, entity.getMemberId());
      }
    };
  }

  @Override
  public void insert(final CalorieConsumptionMaster calorieConsumptionMaster) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfCalorieConsumptionMaster.insert(calorieConsumptionMaster);
      // Success is marked only after the insert returns, so an exception skips this line and
      // endTransaction then rolls the write back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends CalorieConsumptionMaster> list) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The whole list shares one transaction: if the third of five rows throws, the first two are
      // rolled back as well.
      this.__insertionAdapterOfCalorieConsumptionMaster.insert(list);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CalorieConsumptionMaster>> observeByMealType(final String type, final int memberId) {
    final String _sql = "SELECT * FROM CalorieConsumptionMaster WHERE type = ? AND memberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindTypeAndMember(_statement, type, memberId);
    // The bound statement is kept for the LiveData's lifetime, because the callable runs it again
    // after every write to CalorieConsumptionMaster. The statement is released only when the
    // callable is finalized. Passing false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CalorieConsumptionMaster"}, false, new Callable<List<CalorieConsumptionMaster>>() {
      @Override
      public List<CalorieConsumptionMaster> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CalorieConsumptionMaster> getByMealType(final String type, final int memberId) {
    final String _sql = "SELECT * FROM CalorieConsumptionMaster WHERE type = ? AND memberId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bindTypeAndMember(_statement, type, memberId);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      // Releasing the statement in finally returns it to Room's pool even when reading the cursor
      // throws.
      _statement.release();
    }
  }

  @Override
  public List<CalorieConsumptionMaster> getAll() {
    // No member or meal filter applies here, and there is no ORDER BY, so rows of every member
    // come back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM CalorieConsumptionMaster";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readAll(_statement);
    } finally {
      _statement.release();
    }
  }

  /**
   * A null type binds SQL NULL, and type = NULL is never true, so a null meal type gives an empty
   * list rather than the rows that have no type.
   */
  private static void bindTypeAndMember(RoomSQLiteQuery _statement, String type, int memberId) {
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    _statement.bindLong(2, memberId);
  }

  private List<CalorieConsumptionMaster> readAll(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not once per row. getColumnIndexOrThrow fails
      // before any row is read if one of the eight columns is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCalorieId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorieId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalValue");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "memberId");
      final List<CalorieConsumptionMaster> _result = new ArrayList<CalorieConsumptionMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalorieConsumptionMaster _item = new CalorieConsumptionMaster();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCalorieId(_cursor.getInt(_cursorIndexOfCalorieId));
        // Text cells are checked with isNull so that a stored NULL comes back as a Java null.
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
        _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
        _item.setQuantity(_cursor.getInt(_cursorIndexOfQuantity));
        _item.setTotalValue(_cursor.getInt(_cursorIndexOfTotalValue));
        _item.setMemberId(_cursor.getInt(_cursorIndexOfMemberId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed, since every column maps to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
