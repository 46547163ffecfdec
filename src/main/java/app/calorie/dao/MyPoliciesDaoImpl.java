/*
 * Stores MyPolicies objects in a Room database and serves them back as LiveData. Writes go through
 * two helpers built once in the constructor: an insertion adapter that binds all 22 fields into an
 * INSERT OR REPLACE, and a shared DELETE statement. insertAll and clear each run their helper
 * inside a transaction of their own. Each observe method binds its arguments once into a pooled
 * query, then hands the invalidation tracker a Callable that it reruns whenever MyPolicies
 * changes, so writes through insertAll or clear reach active observers. Every Callable maps cursor
 * rows to objects by column name, reversing the null and boolean rules that bind() applies, and
 * returns its query to the pool only in finalize().
 */
package app.calorie.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.drataro.activity.roomdb.entity.MyPolicies;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over the single MyPolicies table. The insert's column list, the bind positions in
 * bind() and the by-name column reads in each query method all describe the same 22 columns. Adding,
 * renaming or reordering a column means editing all of them together, or values land in the wrong
 * column or a read finds no such column.
 */
public final class MyPoliciesDaoImpl implements MyPoliciesDao {
    /**
     * Holds the insert SQL and the bind() logic below, and insertAll is its only caller in this
     * class. Room's adapter compiles the statement the first time it is needed and reuses it for
     * later rows, so createQuery() is read once rather than once per object.
     */
    public final EntityInsertionAdapter<MyPolicies> __insertionAdapterOfMyPolicies;
    /**
     * The database that every statement, transaction and LiveData in this class goes through. The
     * observe methods also ask it for its invalidation tracker, and that tracker ties their
     * LiveData to the writes insertAll and clear make on this same database.
     */
    public final RoomDatabase __db;
    /**
     * The reusable DELETE used only by clear(). Whatever clear() acquires it hands back with
     * release(), so the next call can reuse the same compiled statement instead of building
     * another one.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Builds both write helpers up front from the given database. Neither helper runs any SQL
     * here: each compiles its statement when it is first acquired, so creating the DAO does no
     * database work.
     */
    public MyPoliciesDaoImpl(RoomDatabase __db) {
        // Stored first, though each helper is given the parameter directly and keeps its own
        // reference to the same database.
        this.__db = __db;
        // Supplies the insert SQL through createQuery() and writes one MyPolicies into the
        // statement's placeholders through bind().
        this.__insertionAdapterOfMyPolicies = new EntityInsertionAdapter<MyPolicies>(__db) {
            // Called when the adapter first needs a compiled statement. The placeholder count in
            // the returned text has to equal the highest index bind() writes, which is 22.
            @Override
            public String createQuery() {
                // Twenty-two columns and twenty-two placeholders, in the same order as the bind
                // positions in bind(). nullif(?, 0) turns an id of 0 into NULL, so an object whose id
                // was never set does not store the literal 0. Any other id is written as given: an
                // id of 7 goes in as 7. OR REPLACE means a row that clashes with an existing one
                // on a unique or primary key constraint deletes the old row rather than failing
                // the insert.
                return "INSERT OR REPLACE INTO `MyPolicies` (`id`,`product`,`productName`,`policyNo`,"
                        + "`startDate`,`endDate`,`productType`,`healthCardType`,`corporateUserId`,"
                        + "`password`,`reminderDays`,`vehicleRegistrationNo`,`healthCardFlag`,`isClaimRegistrationEnabled`,`endorsementSubType`,`encryptPolicyNo`,`encryptIPO`,`productCode`,`noOfInsured`,`delayApplicableFlag`,`type`,`apollo_policynumber`) VALUES "
                        + "(nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills all 22 placeholders for one object. Each index is fixed to the column in the
            // same place in createQuery(). String fields take the bindNull branch when the getter
            // returns null, because bindString cannot take a null, and the readers below turn each
            // stored NULL back into null with isNull. A null field therefore comes back null after
            // a write and a read.
            @Override
            public void bind(SupportSQLiteStatement statement, MyPolicies value) {
                // The id is a primitive int, so it needs no null check and widens to a long.
                // Position 1 is the nullif(?, 0) slot, so an id of 0 reaches the table as NULL,
                // while an id of 12 is stored as 12.
                statement.bindLong(1, value.id);
                if (value.getProduct() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProduct());
                }
                if (value.getProductName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getProductName());
                }
                // policyNo is the column that observeByPolicyNo matches with =, so the exact
                // string bound here is what a later lookup compares against.
                if (value.getPolicyNo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPolicyNo());
                }
                // startDate and endDate are strings. They are bound and read back as text, and no
                // query in this class compares or sorts by them.
                if (value.getStartDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEndDate());
                }
                // productType at position 7 is the column that the LIKE filters in
                // observeByAnyProductType, observeByProductType and observeFilteredAll read.
                // product at position 2 is the column that observeByProduct,
                // observeByEitherProduct and the second group of observeFilteredAll read.
                if (value.getProductType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getProductType());
                }
                if (value.getHealthCardType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getHealthCardType());
                }
                if (value.getCorporateUserId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getCorporateUserId());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPassword());
                }
                // reminderDays, like noOfInsured at position 19, is a String on the object and is
                // bound as text. Nothing in this class treats either value as a number.
                if (value.getReminderDays() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getReminderDays());
                }
                if (value.getVehicleRegistrationNo() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVehicleRegistrationNo());
                }
                // SQLite has no boolean type, so each flag is stored as an integer: true becomes 1
                // and false becomes 0. The readers turn it back with != 0, so a stored 1 reads as
                // true and a stored 0 reads as false.
                final int _tmp;
                _tmp = value.isHealthCardFlag() ? 1 : 0;
                statement.bindLong(13, _tmp);
                // The same 1-or-0 encoding applies to the second flag at position 14, which
                // matches isClaimRegistrationEnabled in the column list.
                final int _tmp_1;
                _tmp_1 = value.isClaimRegistrationEnabled() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
                // The string columns resume here at 15. The positions skip no number, so adding a
                // column in the middle of the list means renumbering every later bind and updating
                // the column list to match.
                if (value.getEndorsementSubType() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getEndorsementSubType());
                }
                // The value is bound exactly as the getter returns it. This class applies no
                // conversion to any string column, on write or on read.
                if (value.getEncryptPolicyNo() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getEncryptPolicyNo());
                }
                if (value.getEncryptIPO() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getEncryptIPO());
                }
                if (value.getProductCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getProductCode());
                }
                // noOfInsured is bound as text rather than as a number, so readers get the same
                // string back. Any counting or arithmetic on it needs a parse outside this class.
                if (value.getNoOfInsured() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getNoOfInsured());
                }
                // delayApplicableFlag is bound as a string, unlike the two flags at 13 and 14,
                // which are bound as 1 or 0. Its reader uses getString and returns whatever text
                // was stored.
                if (value.getDelayApplicableFlag() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getDelayApplicableFlag());
                }

                // type at 21 and the last column at 22 close the list. Binding an index past the
                // last placeholder in createQuery() fails, so the two ends have to move together.
                if (value.getType() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getType());
                }
                if (value.getApollo_policynumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getApollo_policynumber());
                }
            }
        };
        // A SharedSQLiteStatement, so clear() borrows one compiled DELETE with acquire() and
        // returns it with release() instead of compiling the SQL on every call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed while the table itself stays.
                // After the change reaches the tracker, the list-returning observe methods deliver
                // empty lists and observeByPolicyNo delivers null.
                final String _query = "DELETE FROM MyPolicies";
                return _query;
            }
        };
    }

    // This DAO needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        // Collections.emptyList() is immutable, so a caller that tries to add to the returned list
        // gets an UnsupportedOperationException.
        return Collections.emptyList();
    }

    /**
     * Writes the whole list through the insertion adapter in one transaction. Each element
     * goes through the INSERT OR REPLACE above, so two elements with the same non-zero id leave
     * only the later one.
     */
    @Override
    public void insertAll(final List<? extends MyPolicies> policies) {
        // The assert runs before beginTransaction(), so its check holds before any write starts.
        __db.assertNotSuspendingTransaction();
        // The transaction opens after the assert and closes only in the finally block below. If
        // insert() throws, setTransactionSuccessful() is never reached and endTransaction() rolls
        // back the rows this call had already written.
        __db.beginTransaction();
        try {
            // Each element is bound through bind() and executed in list order inside the
            // transaction opened above. An empty list runs no insert and commits an empty
            // transaction. Example: for elements with ids 3, 0 and 5, three statements run, and
            // the middle row goes in with a NULL id through nullif.
            __insertionAdapterOfMyPolicies.insert(policies);
            // setTransactionSuccessful() is reached only when insert() returns without throwing. If
            // an element fails partway through, it is skipped and endTransaction() still runs.
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction() is in finally, so it runs on both the success and the failure path
            // and every beginTransaction() gets its matching endTransaction().
            __db.endTransaction();
        }
    }

    /**
     * Deletes all rows, with the same transaction ordering as insertAll.
     */
    @Override
    public void clear() {
        // This check runs before the statement is acquired, so a call made from inside a
        // suspending transaction fails before it borrows the shared DELETE.
        __db.assertNotSuspendingTransaction();
        // The statement is taken before beginTransaction() and handed back with release() only
        // after endTransaction(), so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        // Although the delete is a single statement, it runs in its own transaction. Ending that
        // transaction is the point where the change reaches the invalidation tracker and the
        // active observe queries rerun.
        __db.beginTransaction();
        try {
            // setTransactionSuccessful() follows the delete, so it is skipped if the delete throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful() ran and rolls back if it did not. An exception
            // from the delete then carries on to the caller once the finally block finishes.
            __db.endTransaction();
            // release() comes after endTransaction(), so the statement goes back only at the end.
            __preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Returns a LiveData of every row whose product matches the given LIKE pattern. The pattern is
     * bound once here. call() runs the query when the LiveData becomes active and again after each
     * change to MyPolicies. No match gives an empty list, not null.
     */
    @Override
    public LiveData<List<MyPolicies>> observeByProduct(final String product) {
        // LIKE treats the argument as a pattern: % matches any run of characters and _ matches one
        // character, and SQLite's LIKE ignores case for ASCII letters. Example: "health%" matches
        // a product of "Health Card", while "health" with no wildcard matches only a product equal
        // to "health" in any case. Product and product name the same column, because SQLite
        // ignores case in column names.
        final String _sql = "SELECT * FROM MyPolicies WHERE Product LIKE ?";
        // Borrows a query object sized for one argument from Room's shared pool. It goes back to
        // the pool in finalize() below and not here, because call() reuses this bound object on
        // every rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, and product LIKE NULL is never true, so observers receive an
        // empty list rather than every row.
        if (product == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product);
        }
        // The table array names what the tracker watches: a write to MyPolicies marks this
        // LiveData stale and reruns call() on a background executor. The false argument means
        // call() is not wrapped in a transaction. Each rerun builds a new list, so a list already
        // delivered is never changed by a later query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // maybeCopy is false, so the cursor reads straight from the database instead of a
                // copied window, and the null cancellation signal means the query cannot be
                // cancelled. The cursor opens before the try, so a query that fails here leaves
                // nothing to close.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the row loop, so
                    // each row costs only index reads. getColumnIndexOrThrow throws if a name is
                    // missing, which happens when a table column is renamed and this block is not.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // The list is sized to the row count, so adding rows never has to grow the
                    // backing array. With zero rows it starts empty and stays empty.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext() both advances and
                    // tests. With three matching rows the loop runs three times and the list holds
                    // three objects in cursor order.
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        // Each row gets a new object filled through its setters. The id is
                        // assigned straight to the field, which mirrors bind() reading value.id.
                        _item = new MyPolicies();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        // isNull is checked before getString so that a stored NULL becomes an
                        // explicit null field, the reverse of the bindNull branch in bind().
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        // The flag is read as an int and turned back into a boolean with != 0. A
                        // stored 1 gives true and 0 gives false, and any other nonzero value, such
                        // as 2, also gives true.
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
                        // The object is added only after every setter has run, so the list holds
                        // only fully filled objects.
                        _result.add(_item);
                    }
                    // The list goes back to the tracker, which posts it to observers. The finally
                    // block closes the cursor before the value leaves this method.
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a getter
                    // throws partway through a row.
                    _cursor.close();
                }
            }

            // finalize() runs when the garbage collector reclaims this Callable, which can happen
            // only once the LiveData holding it is unreachable. Releasing here rather than after
            // each call() keeps the bound argument in place for every rerun. Releasing earlier
            // would let the pool hand this same object, with new arguments, to another query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes rows whose ProductType matches any of four LIKE patterns. The mapping matches
     * observeByProduct.
     */
    @Override
    public LiveData<List<MyPolicies>> observeByAnyProductType(final String key, final String key1, final String key2,
                                                       final String key3) {
        // A row is returned when any of the four patterns matches its productType, and a row
        // matching two patterns still appears once, because OR filters rows and does not repeat
        // them. Example: "motor%" and "%health%" return rows with productType "Motor
        // Comprehensive" and "Family Health" together.
        final String _sql = "SELECT * FROM MyPolicies WHERE  ProductType Like ? OR ProductType Like ? OR ProductType Like ? OR ProductType Like ?";
        // Four placeholders need a count of four, and the count has to cover every index bound
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Arguments map to positions in parameter order: key to 1, key1 to 2, key2 to 3 and key3
        // to 4. This follows the left-to-right order of the ? marks in the SQL.
        int _argIndex = 1;
        // A null key binds NULL, which makes its LIKE term unknown. Under OR an unknown term does
        // not stop another term from matching, so a null key only removes that one pattern.
        // Example: "motor%" with three nulls returns the rows whose productType starts with motor
        // in any case, while four nulls return no rows.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (key1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key1);
        }
        _argIndex = 3;
        if (key2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key2);
        }
        _argIndex = 4;
        if (key3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key3);
        }
        // Same statement lifetime as observeByProduct: bound once here, reused by every run of
        // call(), and released in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // Runs the four-pattern query from scratch on each invalidation. The values bound
                // before the LiveData was created stay fixed for its whole life.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // From here to the return, the code is the same column-by-name mapping as in
                    // observeByProduct. A column change has to be repeated in every copy, as well
                    // as in bind() and createQuery().
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // The SQL has no ORDER BY, so the list follows whatever order SQLite returns
                    // the matching rows in. Any sorting has to happen after the list is delivered.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        _item = new MyPolicies();
                        final int _tmpId;
                        // getInt reads the id back as the same int that bind() widened to a long
                        // when it wrote it.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        // This is the same 1-or-0 conversion that bind() applies in the other
                        // direction. The second flag, read just below, follows the same rule.
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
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

    /**
     * Returns a LiveData of every row in MyPolicies with no filter. It reruns after each write to
     * the table, so observers get an empty list after clear() and the whole table again after
     * insertAll.
     */
    @Override
    public LiveData<List<MyPolicies>> observeAll() {
        final String _sql = "SELECT * FROM MyPolicies";
        // There are zero arguments, so nothing is bound. The pooled query still goes back to the
        // pool in finalize(), like the others.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // The whole table is read on every refresh, so the work per run grows with the
                // number of stored rows.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // With an empty table getCount() is 0, and the LiveData delivers an empty
                    // list, never null.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        _item = new MyPolicies();
                        final int _tmpId;
                        // The id is read without an isNull check, which matches bind() writing it
                        // as a primitive with no null branch.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
                        _result.add(_item);
                    }
                    // Each run returns a new list, so lists already handed to observers keep the
                    // contents they had.
                    return _result;
                } finally {
                    // The cursor is closed before the list reaches the tracker, so observers hold
                    // only plain objects and no database resources.
                    _cursor.close();
                }
            }

            // Even with no bound arguments, the query object is returned to the pool only when
            // this Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData of the rows whose product matches either of two LIKE patterns. It reruns
     * after each change to MyPolicies and gives an empty list when neither pattern matches.
     */
    @Override
    public LiveData<List<MyPolicies>> observeByEitherProduct(final String product1, final String product2) {
        // The SQL has no space between Like and ?, and SQLite still reads them as separate tokens.
        // Example: "%motor%" and "%car%" return a row whose product is "Two Wheeler Motor" and a
        // row whose product is "Private Car", each once, and a row matching both patterns also
        // appears once.
        final String _sql = "SELECT * FROM MyPolicies Where Product Like? OR Product Like?";
        // The count is 2, for product1 at position 1 and product2 at position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null product1 removes only the first pattern, because NULL OR true is true, so rows
        // matching product2 still come back. Only when both arguments are null is the list empty.
        int _argIndex = 1;
        if (product1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product1);
        }
        // The index moves to 2 before product2 is bound. Leaving it at 1 would overwrite product1
        // and leave position 2 unbound.
        _argIndex = 2;
        if (product2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, product2);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // Each rerun queries the table again with the same two bound patterns.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The same mapping by column name as in the other list methods. The column
                    // names read here have to stay in step with those in createQuery().
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // The list capacity equals the number of matching rows, which can be anything
                    // from zero up to the whole table.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    // Rows are added in the order the cursor yields them, and the query does not
                    // fix that order.
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        _item = new MyPolicies();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
                        _result.add(_item);
                    }
                    // An empty list is returned when no product matches either pattern, so
                    // observers never see null from this method.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The two bound patterns stay attached to this query object until it goes back to the
            // pool here.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Observes rows whose ProductType matches one LIKE pattern. It has the same shape as
     * observeByProduct, but filters a different column.
     */
    @Override
    public LiveData<List<MyPolicies>> observeByProductType(final String productType) {
        // The same LIKE rules as observeByProduct apply, here to productType. Example: "%health%"
        // matches "Group Health" and "HEALTH" alike.
        final String _sql = "SELECT * FROM MyPolicies WHERE ProductType LIKE ?";
        // One argument, so the pooled query object has a single slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null productType binds NULL, so no row matches and the list is empty.
        if (productType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productType);
        }
        // The result is tied to the MyPolicies table alone, so writes to that table are what
        // trigger a rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // The cursor is read directly, as in the other methods, and is closed in the
                // finally block below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // The capacity follows the match count. A productType that matches nothing
                    // gives a zero-capacity, empty list.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        _item = new MyPolicies();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
                        _result.add(_item);
                    }
                    // Observers receive this new list, which holds only rows whose productType
                    // matched the single pattern.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // This query object goes back to the pool only when this Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a LiveData holding at most one row: the first row whose policyNo equals the
     * argument, or null when no row does. The comparison uses =, so unlike in the LIKE methods, %
     * and _ are ordinary characters here.
     */
    @Override
    public LiveData<MyPolicies> observeByPolicyNo(final String policyNo) {
        // LIMIT 1 caps the result at one row. The query has no ORDER BY, so when several rows
        // share a policyNo, it does not fix which one comes back.
        final String _sql = "SELECT *  FROM MyPolicies WHERE PolicyNo  = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null policyNo binds NULL, and = NULL is never true, so the LiveData delivers null.
        if (policyNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, policyNo);
        }
        // The Callable returns a single MyPolicies instead of a list, so observers get one object
        // or null.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<MyPolicies>() {
            @Override
            public MyPolicies call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    final MyPolicies _result;
                    // moveToFirst() both positions the cursor and reports whether any row exists.
                    // True fills a new object from that row, and false leaves the result null.
                    if (_cursor.moveToFirst()) {
                        _result = new MyPolicies();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _result.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _result.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _result.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _result.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _result.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _result.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _result.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _result.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _result.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _result.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _result.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _result.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _result.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _result.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _result.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _result.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _result.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _result.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _result.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _result.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _result.setApollo_policynumber(_tmpapollo_policynumber);
                    } else {
                        // With no matching row, null is returned and posted to observers, for
                        // example right after clear() removes every row.
                        _result = null;
                    }
                    // Either the filled object or null leaves here, and the finally block closes
                    // the cursor first.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in the list methods, the bound policyNo stays attached until this Callable is
            // collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns rows whose productType matches any of five LIKE patterns and whose product also
     * matches at least one of two more, so a row has to match both groups. key through key4 fill
     * the productType patterns, and key5 and key6 fill the product ones.
     */
    @Override
    public LiveData<List<MyPolicies>> observeFilteredAll(final String key, final String key1,
                                                         final String key2, final String key3, final String key4, final String key5, final String key6) {
        // The parentheses set the logic. AND binds tighter than OR, so without them only the last
        // productType pattern would be paired with the product tests, and the first four would
        // match rows whatever their product. Example: a row with productType "Health Gold" and
        // product "Retail" is returned when key2 is "health%" and key5 is "retail%". The same row
        // is not returned when key5 and key6 are both "corporate%".
        final String _sql = "SELECT * FROM MyPolicies WHERE (ProductType LIKE ? OR ProductType Like ? OR ProductType Like ? OR ProductType Like ? OR ProductType Like ? ) AND (Product Like ? OR Product Like ?)  ";
        // There are seven placeholders, so the count is 7 and every bind at indexes 1 to 7 has a
        // slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        // key through key4 go to positions 1 to 5 for productType, and key5 and key6 go to 6 and 7
        // for product, following the left-to-right order of the ? marks.
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (key1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key1);
        }
        _argIndex = 3;
        if (key2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key2);
        }
        _argIndex = 4;
        if (key3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key3);
        }
        _argIndex = 5;
        if (key4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key4);
        }
        _argIndex = 6;
        // Null handling differs by group. One null inside a group only drops that pattern. If key5
        // and key6 are both null, the product group is never true, so no row is returned whatever
        // the productType keys are, and the same holds when all five productType keys are null.
        if (key5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key5);
        }
        _argIndex = 7;
        if (key6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key6);
        }
        // Like the other list methods, this LiveData reruns the seven-pattern query after each
        // change to MyPolicies.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MyPolicies"}, false, new Callable<List<MyPolicies>>() {
            @Override
            public List<MyPolicies> call() throws Exception {
                // The seven bound patterns are reused on every rerun. Changing the filter means
                // calling this method again to get a new LiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "policyNo");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfHealthCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardType");
                    final int _cursorIndexOfCorporateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateUserId");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfReminderDays = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderDays");
                    final int _cursorIndexOfVehicleRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRegistrationNo");
                    final int _cursorIndexOfHealthCardFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "healthCardFlag");
                    final int _cursorIndexOfIsClaimRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isClaimRegistrationEnabled");
                    final int _cursorIndexOfEndorsementSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "endorsementSubType");
                    final int _cursorIndexOfEncryptPolicyNo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPolicyNo");
                    final int _cursorIndexOfEncryptIPO = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptIPO");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfNoOfInsured = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfInsured");
                    final int _cursorIndexOfDelayApplicableFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delayApplicableFlag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfApolloPolicynumber = CursorUtil.getColumnIndexOrThrow(_cursor, "apollo_policynumber");

                    // The capacity equals the number of rows that passed both groups, which is
                    // zero whenever either group rules out every row.
                    final List<MyPolicies> _result = new ArrayList<MyPolicies>(_cursor.getCount());
                    // Every row that reaches this loop has already passed both the productType
                    // group and the product group, so no further filtering happens here.
                    while (_cursor.moveToNext()) {
                        final MyPolicies _item;
                        _item = new MyPolicies();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.id=_tmpId;
                        final String _tmpProduct;
                        if (_cursor.isNull(_cursorIndexOfProduct)) {
                            _tmpProduct = null;
                        } else {
                            _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
                        }
                        _item.setProduct(_tmpProduct);
                        final String _tmpProductName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _tmpProductName = null;
                        } else {
                            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        _item.setProductName(_tmpProductName);
                        final String _tmpPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfPolicyNo)) {
                            _tmpPolicyNo = null;
                        } else {
                            _tmpPolicyNo = _cursor.getString(_cursorIndexOfPolicyNo);
                        }
                        _item.setPolicyNo(_tmpPolicyNo);
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        _item.setStartDate(_tmpStartDate);
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        _item.setEndDate(_tmpEndDate);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item.setProductType(_tmpProductType);
                        final String _tmpHealthCardType;
                        if (_cursor.isNull(_cursorIndexOfHealthCardType)) {
                            _tmpHealthCardType = null;
                        } else {
                            _tmpHealthCardType = _cursor.getString(_cursorIndexOfHealthCardType);
                        }
                        _item.setHealthCardType(_tmpHealthCardType);
                        final String _tmpCorporateUserId;
                        if (_cursor.isNull(_cursorIndexOfCorporateUserId)) {
                            _tmpCorporateUserId = null;
                        } else {
                            _tmpCorporateUserId = _cursor.getString(_cursorIndexOfCorporateUserId);
                        }
                        _item.setCorporateUserId(_tmpCorporateUserId);
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        _item.setPassword(_tmpPassword);
                        final String _tmpReminderDays;
                        if (_cursor.isNull(_cursorIndexOfReminderDays)) {
                            _tmpReminderDays = null;
                        } else {
                            _tmpReminderDays = _cursor.getString(_cursorIndexOfReminderDays);
                        }
                        _item.setReminderDays(_tmpReminderDays);
                        final String _tmpVehicleRegistrationNo;
                        if (_cursor.isNull(_cursorIndexOfVehicleRegistrationNo)) {
                            _tmpVehicleRegistrationNo = null;
                        } else {
                            _tmpVehicleRegistrationNo = _cursor.getString(_cursorIndexOfVehicleRegistrationNo);
                        }
                        _item.setVehicleRegistrationNo(_tmpVehicleRegistrationNo);
                        final boolean _tmpHealthCardFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHealthCardFlag);
                        _tmpHealthCardFlag = _tmp != 0;
                        _item.setHealthCardFlag(_tmpHealthCardFlag);
                        final boolean _tmpIsClaimRegistrationEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClaimRegistrationEnabled);
                        _tmpIsClaimRegistrationEnabled = _tmp_1 != 0;
                        _item.setClaimRegistrationEnabled(_tmpIsClaimRegistrationEnabled);
                        final String _tmpEndorsementSubType;
                        if (_cursor.isNull(_cursorIndexOfEndorsementSubType)) {
                            _tmpEndorsementSubType = null;
                        } else {
                            _tmpEndorsementSubType = _cursor.getString(_cursorIndexOfEndorsementSubType);
                        }
                        _item.setEndorsementSubType(_tmpEndorsementSubType);
                        final String _tmpEncryptPolicyNo;
                        if (_cursor.isNull(_cursorIndexOfEncryptPolicyNo)) {
                            _tmpEncryptPolicyNo = null;
                        } else {
                            _tmpEncryptPolicyNo = _cursor.getString(_cursorIndexOfEncryptPolicyNo);
                        }
                        _item.setEncryptPolicyNo(_tmpEncryptPolicyNo);
                        final String _tmpEncryptIPO;
                        if (_cursor.isNull(_cursorIndexOfEncryptIPO)) {
                            _tmpEncryptIPO = null;
                        } else {
                            _tmpEncryptIPO = _cursor.getString(_cursorIndexOfEncryptIPO);
                        }
                        _item.setEncryptIPO(_tmpEncryptIPO);
                        final String _tmpProductCode;
                        if (_cursor.isNull(_cursorIndexOfProductCode)) {
                            _tmpProductCode = null;
                        } else {
                            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        }
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpNoOfInsured;
                        if (_cursor.isNull(_cursorIndexOfNoOfInsured)) {
                            _tmpNoOfInsured = null;
                        } else {
                            _tmpNoOfInsured = _cursor.getString(_cursorIndexOfNoOfInsured);
                        }
                        _item.setNoOfInsured(_tmpNoOfInsured);
                        final String _tmpDelayApplicableFlag;
                        if (_cursor.isNull(_cursorIndexOfDelayApplicableFlag)) {
                            _tmpDelayApplicableFlag = null;
                        } else {
                            _tmpDelayApplicableFlag = _cursor.getString(_cursorIndexOfDelayApplicableFlag);
                        }
                        _item.setDelayApplicableFlag(_tmpDelayApplicableFlag);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final String _tmpapollo_policynumber;
                        if (_cursor.isNull(_cursorIndexOfApolloPolicynumber)) {
                            _tmpapollo_policynumber = null;
                        } else {
                            _tmpapollo_policynumber = _cursor.getString(_cursorIndexOfApolloPolicynumber);
                        }
                        _item.setApollo_policynumber(_tmpapollo_policynumber);
                        _result.add(_item);
                    }
                    // The list holds only rows that matched both groups, in the order the cursor
                    // returned them, and it is empty rather than null when none did.
                    return _result;
                } finally {
                    // The cursor is closed on both the normal return and any exception thrown
                    // while mapping a row.
                    _cursor.close();
                }
            }

            // All seven bound arguments stay attached to this pooled query object until the
            // Callable is collected and the object goes back to the pool here.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
