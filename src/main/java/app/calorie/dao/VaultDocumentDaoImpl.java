/*
 * Implements the Room data-access interface for the VaultDocument table. Each write method opens a
 * transaction on the shared RoomDatabase, runs one prepared statement through an adapter built in
 * the constructor, marks the transaction successful and ends it in a finally block, so a thrown
 * error rolls the write back. Inserts replace rows with the same id, updates and deletes match
 * rows by id alone, and clear empties the table. Reads go through observeByCategory, which returns
 * LiveData that Room re-queries whenever the VaultDocument table is invalidated, including by the
 * writes here.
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

import com.drataro.activity.roomdb.entity.VaultDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VaultDocumentDaoImpl implements VaultDocumentDao {
  /**
   * Database that owns every statement and transaction used in this class; all adapters below are
   * bound to it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VaultDocument> __insertionAdapterOfVaultDocument;

  public final EntityDeletionOrUpdateAdapter<VaultDocument> __deletionAdapterOfVaultDocument;

  public final EntityDeletionOrUpdateAdapter<VaultDocument> __updateAdapterOfVaultDocument;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public VaultDocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVaultDocument = new EntityInsertionAdapter<VaultDocument>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a document built with id 0 gets its key from
        // SQLite, while a non-zero id goes through OR REPLACE: id 12 overwrites row 12 if it
        // exists and inserts it otherwise.
        return "INSERT OR REPLACE INTO `VaultDocument` (`id`,`catId`,`documentName`,`documentDescription`,`documentImage`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VaultDocument entity) {
        // Binding order must match the column list: id, catId, documentName, documentDescription,
        // documentImage. Each nullable string is bound as SQL NULL when its getter returns null,
        // since bindString rejects null.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCatId());
        if (entity.getDocumentName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDocumentName());
        }
        if (entity.getDocumentDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDocumentDescription());
        }
        if (entity.getDocumentImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDocumentImage());
        }
      }
    };
    this.__deletionAdapterOfVaultDocument = new EntityDeletionOrUpdateAdapter<VaultDocument>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VaultDocument` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VaultDocument entity) {
        // Only the id is bound, so a VaultDocument with stale names still deletes the row whose id
        // matches; an id with no row deletes nothing.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfVaultDocument = new EntityDeletionOrUpdateAdapter<VaultDocument>(__db) {
      @Override
      public String createQuery() {
        // Parameter 6 is the WHERE id and is bound from the same getId as parameter 1, so the row
        // keeps its id; OR ABORT cancels the statement on a constraint conflict, and an id with no
        // row changes nothing.
        return "UPDATE OR ABORT `VaultDocument` SET `id` = ?,`catId` = ?,`documentName` = ?,`documentDescription` = ?,`documentImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VaultDocument entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCatId());
        if (entity.getDocumentName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDocumentName());
        }
        if (entity.getDocumentDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDocumentDescription());
        }
        if (entity.getDocumentImage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDocumentImage());
        }
        statement.bindLong(6, entity.getId());
      }
    };
    // One compiled DELETE statement, reused by clear through acquire and release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VaultDocument";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VaultDocument vaultDocument) {
    // Room check that this blocking call is not made inside a suspending (coroutine) transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfVaultDocument.insert(vaultDocument);
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the insert
      // skips that call and the insert is rolled back.
      this.__db.endTransaction();
    }
  }

  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns for reuse even when the delete throws.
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
  public LiveData<List<VaultDocument>> observeByCategory(final int catId) {
    final String _sql = "SELECT * FROM VaultDocument WHERE catId = ?";
    // The query object comes from Room's pool with one argument slot; it is bound once here,
    // reused on every re-query, and returned to the pool from finalize of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, catId);
    // Observes only the VaultDocument table; false means the query is not wrapped in a
    // transaction. The Callable runs again whenever the LiveData is active and the table changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"VaultDocument"}, false, new Callable<List<VaultDocument>>() {
      @Override
      public List<VaultDocument> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
          final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentName");
          final int _cursorIndexOfDocumentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "documentDescription");
          final int _cursorIndexOfDocumentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "documentImage");
          // Presized to the row count; a catId with no documents yields an empty list, never null.
          final List<VaultDocument> _result = new ArrayList<VaultDocument>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VaultDocument _item;
            final int _tmpId;
            // id and catId are read as int, matching the int values the VaultDocument constructor
            // receives below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCatId;
            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
            final String _tmpDocumentName;
            // SQL NULL maps back to a Java null, mirroring the null binding in the adapters.
            if (_cursor.isNull(_cursorIndexOfDocumentName)) {
              _tmpDocumentName = null;
            } else {
              _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
            }
            final String _tmpDocumentDescription;
            if (_cursor.isNull(_cursorIndexOfDocumentDescription)) {
              _tmpDocumentDescription = null;
            } else {
              _tmpDocumentDescription = _cursor.getString(_cursorIndexOfDocumentDescription);
            }
            final String _tmpDocumentImage;
            if (_cursor.isNull(_cursorIndexOfDocumentImage)) {
              _tmpDocumentImage = null;
            } else {
              _tmpDocumentImage = _cursor.getString(_cursorIndexOfDocumentImage);
            }
            _item = new VaultDocument(_tmpId,_tmpCatId,_tmpDocumentName,_tmpDocumentDescription,_tmpDocumentImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when building an item throws.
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
  public void delete(final VaultDocument vaultDocument) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfVaultDocument.handle(vaultDocument);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(final VaultDocument vaultDocument) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfVaultDocument.handle(vaultDocument);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * No type converters are needed because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
