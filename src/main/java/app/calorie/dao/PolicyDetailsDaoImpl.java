/*
 * Caches policy details per policy. insert writes one PolicyDetails with INSERT OR REPLACE inside
 * a transaction. observeByPolicy returns LiveData holding the first matching row, or null when
 * none matches, and refreshes it whenever the table is written.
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

import com.drataro.activity.roomdb.entity.PolicyDetails;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callers store and look up details by policy number and product code; the PolicyDetails
 * constructor keeps that code in the product column, so the lookup matches it there.
 */
public final class PolicyDetailsDaoImpl implements PolicyDetailsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PolicyDetails> __insertionAdapterOfPolicyDetails;

  public PolicyDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPolicyDetails = new EntityInsertionAdapter<PolicyDetails>(__db) {
      @Override
      public String createQuery() {
        // All five columns are text and are bound as given; no nullif is used, so no column gets a
        // generated key.
        return "INSERT OR REPLACE INTO `PolicyDetails` (`policyNo`,`productCode`,`product`,`productType`,`policyDetailJson`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PolicyDetails entity) {
        // The array order follows the column list: policyNo 1, productCode 2, product 3,
        // productType 4, policyDetailJson 5. A null value binds NULL.
        final String[] values = {entity.getPolicyNo(), entity.getProductCode(), entity.getProduct(),
            entity.getProductType(), entity.getPolicyDetailJson()};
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
  public void insert(final PolicyDetails policyDetails) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPolicyDetails.insert(policyDetails);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public LiveData<PolicyDetails> observeByPolicy(final String policyNo, final String productCode) {
    // LIMIT 1 returns at most one row even when several match. A null argument binds NULL and
    // matches nothing.
    final String _sql = "SELECT * FROM PolicyDetails WHERE policyNo = ? AND product = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (policyNo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, policyNo);
    }
    if (productCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, productCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"PolicyDetails"}, false, new Callable<PolicyDetails>() {
      @Override
      public PolicyDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no matching row the callable returns null, and the LiveData carries null as its
          // value.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // The constructor takes policyNo, product, productType and policyDetailJson from their
          // columns. productCode is not among its arguments and is set from its own column below.
          final PolicyDetails _result = new PolicyDetails(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "product")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productType")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "policyDetailJson")));
          _result.setProductCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productCode")));
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only at finalize, because every write to PolicyDetails reruns
        // it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
