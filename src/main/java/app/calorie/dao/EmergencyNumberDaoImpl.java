/*
 * Saves emergency contacts one at a time and exposes the full list as LiveData sorted by id.
 * insert writes through an INSERT OR REPLACE adapter inside a transaction. getAll's query runs
 * again whenever Room reports a write to the EmergencyNumber table, so a newly added contact
 * reaches observers without another call.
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

import app.core.common.data.entity.EmergencyNumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EmergencyNumberDaoImpl implements EmergencyNumberDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EmergencyNumber> __insertionAdapterOfEmergencyNumber;

  public EmergencyNumberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmergencyNumber = new EntityInsertionAdapter<EmergencyNumber>(__db) {
      @Override
      public String createQuery() {
        // A new contact with id 0 binds NULL through nullif and gets a fresh key. A contact read
        // back from getAll keeps its id, so inserting it again replaces that row instead of adding
        // a copy.
        return "INSERT OR REPLACE INTO `EmergencyNumber` (`id`,`name`,`number`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EmergencyNumber entity) {
        // The id binds as a long; name and number bind NULL when they are null.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.number == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.number);
        }
      }
    };
  }

  @Override
  public void insert(final EmergencyNumber number) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfEmergencyNumber.insert(number);
      // Success is marked only after the insert, so a failure rolls the transaction back in
      // endTransaction.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<List<EmergencyNumber>> getAll() {
    // ORDER BY id lists contacts by key, not by name.
    final String _sql = "SELECT * FROM EmergencyNumber ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"EmergencyNumber"}, false, new Callable<List<EmergencyNumber>>() {
      @Override
      public List<EmergencyNumber> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final List<EmergencyNumber> _result = new ArrayList<EmergencyNumber>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The name and number go to the constructor; the id is assigned to the field
            // afterwards.
            final EmergencyNumber _item = new EmergencyNumber(_cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfNumber));
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement stays bound until the callable is finalized, since each change to the
        // table reruns it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
