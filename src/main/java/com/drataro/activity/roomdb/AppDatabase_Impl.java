/*
 * Implements the Room database declared by AppDatabase. It builds each of sixteen DAO objects on
 * first request and caches it, creates and drops seventeen tables with fixed SQL, and compares an
 * opened file's tables with the expected columns. createOpenHelper() gives RoomOpenHelper a
 * delegate at schema version 6 and two identity hashes; RoomOpenHelper then calls the delegate's
 * create, drop, open, migrate and validate steps as the file requires. The DAO getters share one
 * lock on this object and the volatile fields holding the instances. The seventeen table names
 * recur in clearAllTables(), createInvalidationTracker(), createAllTables(), dropAllTables() and
 * onValidateSchema(), so a schema change touches all of them and the identity hash.
 */
package com.drataro.activity.roomdb;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.calorie.dao.CalorieBurnHistoryDao;
import app.calorie.dao.CalorieBurnHistoryMasterDaoImpl;
import app.calorie.dao.CalorieBurnItemsDao;
import app.calorie.dao.CalorieBurnItemsDaoImpl;
import app.calorie.dao.CalorieBurnMasterDao;
import app.calorie.dao.CalorieBurnMasterDaoImpl;
import app.calorie.dao.CalorieConDao;
import app.calorie.dao.CalorieConDaoImpl;
import app.calorie.dao.CalorieConHistoryDao;
import app.calorie.dao.CalorieConHistoryDaoImpl;
import app.calorie.dao.CalorieConsumptionDao;
import app.calorie.dao.CalorieConsumptionDaoImpl;
import app.calorie.dao.CustomerDelightDao;
import app.calorie.dao.CustomerDelightDaoImpl;
import app.calorie.dao.EmergencyNumberDao;
import app.calorie.dao.EmergencyNumberDaoImpl;
import app.calorie.dao.EduSubCategoryDao;
import app.calorie.dao.EduSubCategoryDaoImpl;
import app.calorie.dao.EducationCategoryDao;
import app.calorie.dao.EducationCategoryDaoImpl;
import app.calorie.dao.MyPoliciesDao;
import app.calorie.dao.MyPoliciesDaoImpl;
import app.calorie.dao.PolicyDetailsDao;
import app.calorie.dao.PolicyDetailsDaoImpl;
import app.calorie.dao.RenewalUrlDao;
import app.calorie.dao.RenewalUrlDaoImpl;
import app.calorie.dao.VaultCategoryDao;
import app.calorie.dao.VaultCategoryDaoImpl;
import app.calorie.dao.VaultDocumentDao;
import app.calorie.dao.VaultDocumentDaoImpl;
import app.steps.dao.StepsDao;
import app.steps.dao.StepsDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Holds one lazily built instance of each of the sixteen DAO types, each constructed with this
 * database. It also supplies the table list, the schema SQL and the schema check for the seventeen
 * tables created below.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these sixteen fields starts null and is set at most once, inside synchronized
     * (this), by its getter. They are volatile because the getters first read them without the
     * lock. Under the Java memory model, a thread that sees a non-null volatile reference also
     * sees the fully constructed DAO behind it. Nothing in this class resets them, so a DAO lives
     * as long as this database object.
     */
    public volatile VaultCategoryDao vaultCategoryDao;
    public volatile StepsDao stepsDao;
    public volatile CalorieConDao calorieConDao;
    public volatile CalorieConsumptionDao calorieConsumptionDao;
    public volatile CalorieBurnItemsDao calorieBurnItemsDao;
    public volatile CalorieBurnMasterDao calorieBurnMasterDao;
    public volatile CalorieBurnHistoryDao calorieBurnHistoryDao;
    public volatile RenewalUrlDao renewalUrlDao;
    public volatile CustomerDelightDao customerDelightDao;
    public volatile MyPoliciesDao myPoliciesDao;
    public volatile PolicyDetailsDao policyDetailsDao;
    public volatile CalorieConHistoryDao calorieConHistoryDao;
    public volatile VaultDocumentDao vaultDocumentDao;
    public volatile EmergencyNumberDao emergencyNumberDao;
    public volatile EducationCategoryDao educationCategoryDao;
    public volatile EduSubCategoryDao eduSubCategoryDao;

    /**
     * Returns the same VaultCategoryDaoImpl on every call after the first. The DAO is built on
     * first request, not when the database is created or opened, and it receives this database as
     * its constructor argument.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public VaultCategoryDao getVaultCategoryDao() {
        // The local takes the field's value while the lock is held. The value returned after
        // leaving the block is therefore the one read under the lock, not a second unsynchronized
        // read of the field.
        VaultCategoryDao vaultCategoryDao;
        // Fast path: once the field is set, callers return here without taking the lock. Skipping
        // the lock on this read relies on the field being volatile.
        if (this.vaultCategoryDao != null) {
            return this.vaultCategoryDao;
        }
        // Locks on this database object, so all sixteen getters share one lock. Threads racing on
        // different DAOs wait for each other here, but only while an instance is first being
        // created.
        synchronized (this) {
            // Checked again under the lock because two threads can both see null at the first
            // check. The one that enters first constructs the instance; the second finds the field
            // set and reuses it, so only one DAO object is ever stored.
            if (this.vaultCategoryDao == null) {
                // Passing this ties the DAO to this database. An instance is created only on this
                // one path, at most once per database object.
                this.vaultCategoryDao = new VaultCategoryDaoImpl(this);
            }
            vaultCategoryDao = this.vaultCategoryDao;
        }
        return vaultCategoryDao;
    }

    /**
     * Same double-checked pattern as getVaultCategoryDao(): one VaultDocumentDaoImpl per database
     * object, built on the first call.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public VaultDocumentDao getVaultDocumentDao() {
        VaultDocumentDao vaultDocumentDao;
        if (this.vaultDocumentDao != null) {
            return this.vaultDocumentDao;
        }
        synchronized (this) {
            if (this.vaultDocumentDao == null) {
                this.vaultDocumentDao = new VaultDocumentDaoImpl(this);
            }
            vaultDocumentDao = this.vaultDocumentDao;
        }
        return vaultDocumentDao;
    }

    /**
     * Same pattern as above. StepsDao is backed by StepsDao2, the same class registered for
     * StepsDao in getRequiredTypeConverters().
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public StepsDao getStepsDao() {
        StepsDao stepsDao;
        if (this.stepsDao != null) {
            return this.stepsDao;
        }
        synchronized (this) {
            if (this.stepsDao == null) {
                // StepsDao2 takes this database as its only argument, like every other DAO class
                // built in this file.
                this.stepsDao = new StepsDao2(this);
            }
            stepsDao = this.stepsDao;
        }
        return stepsDao;
    }

    /**
     * Built lazily under the shared lock. Repeated calls return the one RenewalUrlDaoImpl stored
     * in renewalUrlDao.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public RenewalUrlDao getRenewalUrlDao() {
        RenewalUrlDao renewalUrlDao;
        if (this.renewalUrlDao != null) {
            return this.renewalUrlDao;
        }
        synchronized (this) {
            if (this.renewalUrlDao == null) {
                this.renewalUrlDao = new RenewalUrlDaoImpl(this);
            }
            renewalUrlDao = this.renewalUrlDao;
        }
        return renewalUrlDao;
    }

    /**
     * Lazily builds one MyPoliciesDaoImpl. A first call that arrives while another thread is
     * constructing any DAO waits on this object's monitor. It then finds its own field still null,
     * builds its instance and returns it.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public MyPoliciesDao getMyPoliciesDao() {
        MyPoliciesDao myPoliciesDao;
        if (this.myPoliciesDao != null) {
            return this.myPoliciesDao;
        }
        synchronized (this) {
            if (this.myPoliciesDao == null) {
                this.myPoliciesDao = new MyPoliciesDaoImpl(this);
            }
            myPoliciesDao = this.myPoliciesDao;
        }
        return myPoliciesDao;
    }

    /**
     * Same pattern. The CustomerDelightDaoImpl is constructed with this database and cached in
     * customerDelightDao for every later call.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CustomerDelightDao getCustomerDelightDao() {
        CustomerDelightDao customerDelightDao;
        if (this.customerDelightDao != null) {
            return this.customerDelightDao;
        }
        synchronized (this) {
            if (this.customerDelightDao == null) {
                this.customerDelightDao = new CustomerDelightDaoImpl(this);
            }
            customerDelightDao = this.customerDelightDao;
        }
        return customerDelightDao;
    }

    /**
     * Same pattern, caching a CalorieConsumptionDaoImpl. Its field is separate from calorieConDao,
     * so the two getters never share an instance.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieConsumptionDao getCalorieConsumptionDao() {
        CalorieConsumptionDao calorieConsumptionDao;
        if (this.calorieConsumptionDao != null) {
            return this.calorieConsumptionDao;
        }
        synchronized (this) {
            if (this.calorieConsumptionDao == null) {
                this.calorieConsumptionDao = new CalorieConsumptionDaoImpl(this);
            }
            calorieConsumptionDao = this.calorieConsumptionDao;
        }
        return calorieConsumptionDao;
    }

    /**
     * Same pattern, caching one PolicyDetailsDaoImpl per database object.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public PolicyDetailsDao getPolicyDetailsDao() {
        PolicyDetailsDao policyDetailsDao;
        if (this.policyDetailsDao != null) {
            return this.policyDetailsDao;
        }
        synchronized (this) {
            if (this.policyDetailsDao == null) {
                this.policyDetailsDao = new PolicyDetailsDaoImpl(this);
            }
            policyDetailsDao = this.policyDetailsDao;
        }
        return policyDetailsDao;
    }

    /**
     * Same pattern, caching one CalorieConDaoImpl. getCalorieConHistoryDao() below keeps its own
     * separate instance in another field.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieConDao getCalorieConDao() {
        CalorieConDao calorieConDao;
        if (this.calorieConDao != null) {
            return this.calorieConDao;
        }
        synchronized (this) {
            if (this.calorieConDao == null) {
                this.calorieConDao = new CalorieConDaoImpl(this);
            }
            calorieConDao = this.calorieConDao;
        }
        return calorieConDao;
    }

    /**
     * Same pattern, caching one CalorieConHistoryDaoImpl in calorieConHistoryDao.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieConHistoryDao getCalorieConHistoryDao() {
        CalorieConHistoryDao calorieConHistoryDao;
        if (this.calorieConHistoryDao != null) {
            return this.calorieConHistoryDao;
        }
        synchronized (this) {
            if (this.calorieConHistoryDao == null) {
                this.calorieConHistoryDao = new CalorieConHistoryDaoImpl(this);
            }
            calorieConHistoryDao = this.calorieConHistoryDao;
        }
        return calorieConHistoryDao;
    }

    /**
     * Same pattern, caching one CalorieBurnItemsDaoImpl in calorieBurnItemsDao.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieBurnItemsDao getCalorieBurnItemsDao() {
        CalorieBurnItemsDao calorieBurnItemsDao;
        if (this.calorieBurnItemsDao != null) {
            return this.calorieBurnItemsDao;
        }
        synchronized (this) {
            if (this.calorieBurnItemsDao == null) {
                this.calorieBurnItemsDao = new CalorieBurnItemsDaoImpl(this);
            }
            calorieBurnItemsDao = this.calorieBurnItemsDao;
        }
        return calorieBurnItemsDao;
    }

    /**
     * Same pattern as above. CalorieBurnHistoryDao is backed by CalorieBurnHistoryMasterDaoImpl,
     * matching its entry in getRequiredTypeConverters().
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieBurnHistoryDao getCalorieBurnHistoryDao() {
        CalorieBurnHistoryDao calorieBurnHistoryDao;
        if (this.calorieBurnHistoryDao != null) {
            return this.calorieBurnHistoryDao;
        }
        synchronized (this) {
            if (this.calorieBurnHistoryDao == null) {
                // Built only here. getCalorieBurnMasterDao() below makes a
                // CalorieBurnMasterDaoImpl, a different class stored in its own field.
                this.calorieBurnHistoryDao = new CalorieBurnHistoryMasterDaoImpl(this);
            }
            calorieBurnHistoryDao = this.calorieBurnHistoryDao;
        }
        return calorieBurnHistoryDao;
    }

    /**
     * Same pattern, caching one CalorieBurnMasterDaoImpl. It is unrelated to the history DAO built
     * by the getter above, which uses another class.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public CalorieBurnMasterDao getCalorieBurnMasterDao() {
        CalorieBurnMasterDao calorieBurnMasterDao;
        if (this.calorieBurnMasterDao != null) {
            return this.calorieBurnMasterDao;
        }
        synchronized (this) {
            if (this.calorieBurnMasterDao == null) {
                this.calorieBurnMasterDao = new CalorieBurnMasterDaoImpl(this);
            }
            calorieBurnMasterDao = this.calorieBurnMasterDao;
        }
        return calorieBurnMasterDao;
    }

    /**
     * Same pattern as above, building an EmergencyNumberDaoImpl.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public EmergencyNumberDao getEmergencyNumberDao() {
        EmergencyNumberDao emergencyNumberDao;
        if (this.emergencyNumberDao != null) {
            return this.emergencyNumberDao;
        }
        synchronized (this) {
            if (this.emergencyNumberDao == null) {
                this.emergencyNumberDao = new EmergencyNumberDaoImpl(this);
            }
            emergencyNumberDao = this.emergencyNumberDao;
        }
        return emergencyNumberDao;
    }

    /**
     * Same pattern as above, building an EducationCategoryDaoImpl.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public EducationCategoryDao getEducationDao() {
        EducationCategoryDao educationCategoryDao;
        if (this.educationCategoryDao != null) {
            return this.educationCategoryDao;
        }
        synchronized (this) {
            if (this.educationCategoryDao == null) {
                // getEducationDao() fills educationCategoryDao. The getter name and the field name
                // differ, so a search for one does not find the other.
                this.educationCategoryDao = new EducationCategoryDaoImpl(this);
            }
            educationCategoryDao = this.educationCategoryDao;
        }
        return educationCategoryDao;
    }

    /**
     * Same pattern as above, building an EduSubCategoryDaoImpl.
     */
    @Override // com.drataro.activity.roomdb.AppDatabase
    public EduSubCategoryDao getSubCategoryDao() {
        EduSubCategoryDao eduSubCategoryDao;
        if (this.eduSubCategoryDao != null) {
            return this.eduSubCategoryDao;
        }
        synchronized (this) {
            if (this.eduSubCategoryDao == null) {
                // getSubCategoryDao() fills eduSubCategoryDao, again under a getter name that
                // differs from the field and type names.
                this.eduSubCategoryDao = new EduSubCategoryDaoImpl(this);
            }
            eduSubCategoryDao = this.eduSubCategoryDao;
        }
        return eduSubCategoryDao;
    }

    /**
     * Empties every table of the schema in one transaction, as RoomDatabase requires of each
     * database class.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // RoomDatabase throws here when this runs on the main thread, unless the builder allowed
        // main-thread queries. Callers must therefore run it on a background thread.
        super.assertNotMainThread();
        // Getting the writable database opens the file if it is not open yet. That can run
        // creation or migration through the delegate before any row is deleted.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seventeen deletes run in one transaction. If any DELETE throws,
            // setTransactionSuccessful() is skipped and endTransaction() in the finally block
            // rolls every table back. The tables end up either all emptied or all left as they
            // were.
            super.beginTransaction();
            // room_master_table is not in this list. Its identity hash row survives the clear, so
            // the next open still finds the stored hash.
            for (String table : new String[]{"EducationCategory", "EduSubCategory", "RenewalUrl", "MyPolicies", "CustomerDelight", "PolicyDetails", "VaultCategory", "VaultDocument", "FlightResults", "pedometer", "CalorieConMaster", "CalorieConsumptionMaster", "CalorieConHistoryMaster", "CalorieBurnMaster", "CalorieBurnItemsMaster", "CalorieBurnHistoryMaster", "EmergencyNumber"}) {
                // DELETE without WHERE removes every row but keeps the table and, for
                // AUTOINCREMENT tables, their counters in sqlite_sequence. For example, if
                // EmergencyNumber held ids 1 to 5, the next insert after clearing gets id 6, not
                // 1. The table names are fixed literals, so the concatenation takes no outside
                // input.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the transaction for commit; reached only when every DELETE has returned
            // normally.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, so the transaction begun above is always
            // ended.
            super.endTransaction();
            // A FULL checkpoint copies pages from the write-ahead log back into the main database
            // file. The returned cursor carries no data the method needs and is closed at once.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had already opened one,
            // beginTransaction() above was nested inside it, the database is still in a
            // transaction here, and VACUUM is skipped.
            if (!db.inTransaction()) {
                // Rebuilds the database file so the pages freed by the deletes are released and
                // the file can shrink.
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Passes two empty maps and the names of all seventeen tables. These names are the tables
     * created in createAllTables() and dropped in dropAllTables(), in the same order. A table
     * added to or removed from the schema belongs in all three lists.
     */
    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The first empty map is for shadow tables of full-text-search tables, the second for
        // views and the tables they read. Both are empty because the schema defines neither.
        // Observers registered on any listed table are notified when that table is written.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "EducationCategory", "EduSubCategory", "RenewalUrl", "MyPolicies", "CustomerDelight", "PolicyDetails", "VaultCategory", "VaultDocument", "FlightResults", "pedometer", "CalorieConMaster", "CalorieConsumptionMaster", "CalorieConHistoryMaster", "CalorieBurnMaster", "CalorieBurnItemsMaster", "CalorieBurnHistoryMaster", "EmergencyNumber");
    }

    /**
     * RoomDatabase calls this while it is being initialized. The helper returned here is what
     * getOpenHelper() in clearAllTables() hands back.
     */
    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // configuration.name selects the file; a null name gives an in-memory database.
        // Delegate(6) sets schema version 6: a file at a lower version goes through the configured
        // migrations, and one at a higher version goes through the downgrade path. RoomOpenHelper
        // compares the first hash string with room_master_table on open and also accepts the
        // second, older hash. A file matching neither makes the open fail.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every statement uses IF NOT EXISTS. Running createAllTables() on a file that
                // already holds some of these tables creates only the missing ones. Existing tables
                // keep their rows and their current columns; nothing is altered.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EducationCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Icon` TEXT, `CategoryName` TEXT)");
                // No foreign key ties this table to EducationCategory, and the validation below
                // expects an empty foreign-key set for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EduSubCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CategoryName` TEXT, `EduCategoryName` TEXT, `URL` TEXT, `icon` TEXT, `details` TEXT)");
                // AUTOINCREMENT on id makes SQLite hand out strictly increasing ids and never
                // reuse one after its row is deleted. The same holds for every table declared with
                // it here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `RenewalUrl` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Product` TEXT, `Url` TEXT)");
                // policyNo is NOT NULL but not unique, since id is the key, so several rows may
                // share a policy number. healthCardFlag and isClaimRegistrationEnabled are NOT
                // NULL INTEGER columns; an insert that leaves either null fails the constraint.
                db.execSQL("CREATE TABLE IF NOT EXISTS `MyPolicies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product` TEXT, `productName` TEXT, `policyNo` TEXT NOT NULL, `startDate` TEXT, `endDate` TEXT, `productType` TEXT, `healthCardType` TEXT, `corporateUserId` TEXT, `password` TEXT, `reminderDays` TEXT, `vehicleRegistrationNo` TEXT, `healthCardFlag` INTEGER NOT NULL, `isClaimRegistrationEnabled` INTEGER NOT NULL, `endorsementSubType` TEXT, `encryptPolicyNo` TEXT, `encryptIPO` TEXT, `productCode` TEXT, `noOfInsured` TEXT, `delayApplicableFlag` TEXT, `type` TEXT, `apollo_policynumber` TEXT)");
                // ID is a TEXT primary key with NOT NULL, so each row needs a distinct non-null
                // string. A second row with an existing ID conflicts on the key, and the outcome
                // depends on the conflict rule of the DAO's statement.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerDelight` (`ID` TEXT NOT NULL, `Name` TEXT, `Category` TEXT, `address` TEXT, `offerDetails` TEXT, `discountValidity` TEXT, `validUpTo` TEXT, `validFor` TEXT, `City` TEXT, `State` TEXT, `PinCode` TEXT, `latitude` TEXT, `longitude` TEXT, `status` TEXT, PRIMARY KEY(`ID`))");
                // Keyed by policyNo, so this table holds at most one row per policy number, unlike
                // MyPolicies above.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PolicyDetails` (`policyNo` TEXT NOT NULL, `productCode` TEXT, `product` TEXT, `productType` TEXT, `policyDetailJson` TEXT, PRIMARY KEY(`policyNo`))");
                // isDefault is a NOT NULL INTEGER, so every row must set it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VaultCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryName` TEXT, `categoryDescription` TEXT, `isDefault` INTEGER NOT NULL)");
                // catId is a NOT NULL INTEGER with no foreign key. SQLite does not check it
                // against VaultCategory ids and does not remove documents when their category row
                // is deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `VaultDocument` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `catId` INTEGER NOT NULL, `documentName` TEXT, `documentDescription` TEXT, `documentImage` TEXT)");
                // FlightResults is the only table with nullable INTEGER columns: flightDuration,
                // flightDistance and stops. Their descriptors in onValidateSchema() carry false to
                // match.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FlightResults` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `policyNumber` TEXT, `originAirName` TEXT, `originCity` TEXT, `originCountry` TEXT, `originCountryCode` TEXT, `destiAirName` TEXT, `destinationCity` TEXT, `destinationCountry` TEXT, `destinationCountryCode` TEXT, `flightType` TEXT, `flightDate` TEXT, `airlineIataCode` TEXT, `flightNo` TEXT, `originAirport` TEXT, `destinationAirport` TEXT, `departureTime` TEXT, `checkInTime` TEXT, `boardingTime` TEXT, `arrivalTime` TEXT, `departureTerminal` TEXT, `arrivalTerminal` TEXT, `flightDuration` INTEGER, `flightDistance` INTEGER, `airlineName` TEXT, `colorCode` TEXT, `checkInUrl` TEXT, `departureGate` TEXT, `arrivalGate` TEXT, `luggageBelt` TEXT, `flogoArr` TEXT, `stops` INTEGER, `searchType` TEXT, `flightStatus` TEXT)");
                // Keyed by the dateOfSteps string, so there is at most one row per distinct
                // string; two rows with the same day text collide. All three columns are NOT NULL,
                // and caloriesBurnt is stored as TEXT, not as a number.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pedometer` (`dateOfSteps` TEXT NOT NULL, `steps` INTEGER NOT NULL, `caloriesBurnt` TEXT NOT NULL, PRIMARY KEY(`dateOfSteps`))");
                // INTEGER PRIMARY KEY without AUTOINCREMENT: a row keeps the id it is given, and
                // an id freed by a delete can be used again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieConMaster` (`id` INTEGER NOT NULL, `name` TEXT, `value` TEXT, PRIMARY KEY(`id`))");
                // calorieId, quantity, totalValue and memberId are NOT NULL integers, while name,
                // value and type may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieConsumptionMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calorieId` INTEGER NOT NULL, `name` TEXT, `value` TEXT, `type` TEXT, `quantity` INTEGER NOT NULL, `totalValue` INTEGER NOT NULL, `memberId` INTEGER NOT NULL)");
                // Same columns as CalorieBurnHistoryMaster below. The two are separate tables with
                // separate id sequences.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieConHistoryMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `requiredCalorie` TEXT, `goal` TEXT, `memberId` INTEGER NOT NULL)");
                // Differs from CalorieConsumptionMaster by a NOT NULL time column in place of its
                // type and quantity columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieBurnMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calorieId` INTEGER NOT NULL, `name` TEXT, `value` TEXT, `time` INTEGER NOT NULL, `totalValue` INTEGER NOT NULL, `memberId` INTEGER NOT NULL)");
                // Same shape as CalorieConMaster: an integer id without AUTOINCREMENT, and name
                // and value as nullable TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieBurnItemsMaster` (`id` INTEGER NOT NULL, `name` TEXT, `value` TEXT, PRIMARY KEY(`id`))");
                // Identical column list to CalorieConHistoryMaster. A change made to one table is
                // not applied to the other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CalorieBurnHistoryMaster` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `requiredCalorie` TEXT, `goal` TEXT, `memberId` INTEGER NOT NULL)");
                // Last table created. It is also the last name in the DELETE list of
                // clearAllTables() and in createInvalidationTracker().
                db.execSQL("CREATE TABLE IF NOT EXISTS `EmergencyNumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `number` TEXT)");
                // room_master_table is created here, but it is neither listed in
                // createInvalidationTracker() nor dropped in dropAllTables(), so it survives
                // dropAllTables().
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42. A second run replaces its
                // identity_hash instead of failing on the primary key. This literal equals the
                // first hash passed at the end of the RoomOpenHelper constructor call, and the two stay in
                // step.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34d06519955b7b16b919600e2f3bf837')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets dropAllTables() run on a file where some of these tables were
                // never created without raising an error.
                db.execSQL("DROP TABLE IF EXISTS `EducationCategory`");
                // Each drop removes a table together with its rows. The order has no effect,
                // because no table here declares a foreign key.
                db.execSQL("DROP TABLE IF EXISTS `EduSubCategory`");
                db.execSQL("DROP TABLE IF EXISTS `RenewalUrl`");
                db.execSQL("DROP TABLE IF EXISTS `MyPolicies`");
                db.execSQL("DROP TABLE IF EXISTS `CustomerDelight`");
                db.execSQL("DROP TABLE IF EXISTS `PolicyDetails`");
                db.execSQL("DROP TABLE IF EXISTS `VaultCategory`");
                db.execSQL("DROP TABLE IF EXISTS `VaultDocument`");
                db.execSQL("DROP TABLE IF EXISTS `FlightResults`");
                db.execSQL("DROP TABLE IF EXISTS `pedometer`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieConMaster`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieConsumptionMaster`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieConHistoryMaster`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieBurnMaster`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieBurnItemsMaster`");
                db.execSQL("DROP TABLE IF EXISTS `CalorieBurnHistoryMaster`");
                db.execSQL("DROP TABLE IF EXISTS `EmergencyNumber`");
                // Notify the registered database callbacks that all tables were dropped.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so a callback added to mCallbacks
                    // during the loop is not called in this pass.
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Tells each callback that the old tables and their rows are gone.
                        // RoomOpenHelper calls dropAllTables() on its destructive fallback path
                        // and then createAllTables() to rebuild the schema.
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs only when the file is first created, not on later opens.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                // Walks the same list mCallbacks as dropAllTables(), calling onCreate(db) on each
                // entry, with the same null and size rules.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // RoomOpenHelper calls this after createAllTables() on a new file, so
                        // callbacks already find the empty tables in place.
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // RoomOpenHelper calls this each time a connection to the file opens, after any
            // creation or migration and after its identity-hash check has passed.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so it already holds db when the invalidation tracker starts
                // and when each callback's onOpen(db) is called. Keep this order when adding steps.
                AppDatabase_Impl.this.mDatabase = db;
                // Sets up the invalidation tracker on this connection, so writes to the seventeen
                // listed tables are recorded for observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run last, with mDatabase set and the tracker already
                        // initialized.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text-search content-sync triggers; RoomOpenHelper calls this
                // before the migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares every table found in the database with the expected schema.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each map's initial capacity equals its table's column count, here 3. It only
                // sizes the map and has no effect on the comparison.
                HashMap educationCategoryColumns = new HashMap(3);
                // Arguments are the column name, the declared type, the not-null flag, the
                // position in the primary key (1 for the single key column, 0 for any other), the
                // default value (null, so none is expected) and the marker 1 used on every column
                // here.
                educationCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                educationCategoryColumns.put("Icon", new TableInfo.Column("Icon", "TEXT", false, 0, null, 1));
                educationCategoryColumns.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, 1));
                // The two empty sets mean that no foreign keys and no indices are expected for
                // this table.
                TableInfo educationCategoryExpected = new TableInfo("EducationCategory", educationCategoryColumns, new HashSet(0), new HashSet(0));
                TableInfo educationCategoryFound = TableInfo.read(db, "EducationCategory");
                // Tables are checked in the same order as createInvalidationTracker(), and the
                // first mismatch returns at once. The message therefore names only that table, and
                // later tables are not examined.
                if (!educationCategoryExpected.equals(educationCategoryFound)) {
                    // The message pairs the table with an entity class name and prints both
                    // descriptions, so the differing column can be read off directly.
                    return new RoomOpenHelper.ValidationResult(false, "EducationCategory(com.drataro.activity.roomdb.entity.EducationCategory).\n Expected:\n" + educationCategoryExpected + "\n Found:\n" + educationCategoryFound);
                }
                // Six columns, all nullable TEXT except the integer key.
                HashMap eduSubCategoryColumns = new HashMap(6);
                eduSubCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                eduSubCategoryColumns.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0, null, 1));
                eduSubCategoryColumns.put("EduCategoryName", new TableInfo.Column("EduCategoryName", "TEXT", false, 0, null, 1));
                eduSubCategoryColumns.put("URL", new TableInfo.Column("URL", "TEXT", false, 0, null, 1));
                eduSubCategoryColumns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                eduSubCategoryColumns.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
                // TableInfo.equals compares the table name as well as the columns, so the name
                // here must match the one read below.
                TableInfo eduSubCategoryExpected = new TableInfo("EduSubCategory", eduSubCategoryColumns, new HashSet(0), new HashSet(0));
                TableInfo eduSubCategoryFound = TableInfo.read(db, "EduSubCategory");
                if (!eduSubCategoryExpected.equals(eduSubCategoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "EduSubCategory(com.drataro.activity.roomdb.entity.EduSubCategory).\n Expected:\n" + eduSubCategoryExpected + "\n Found:\n" + eduSubCategoryFound);
                }
                HashMap renewalUrlColumns = new HashMap(3);
                renewalUrlColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                renewalUrlColumns.put("Product", new TableInfo.Column("Product", "TEXT", false, 0, null, 1));
                renewalUrlColumns.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, 1));
                TableInfo renewalUrlExpected = new TableInfo("RenewalUrl", renewalUrlColumns, new HashSet(0), new HashSet(0));
                TableInfo renewalUrlFound = TableInfo.read(db, "RenewalUrl");
                if (!renewalUrlExpected.equals(renewalUrlFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "RenewalUrl(com.drataro.activity.roomdb.entity.RenewalUrl).\n Expected:\n" + renewalUrlExpected + "\n Found:\n" + renewalUrlFound);
                }
                // 22 columns. Only id, policyNo, healthCardFlag and isClaimRegistrationEnabled
                // carry true for not-null.
                HashMap myPoliciesColumns = new HashMap(22);
                myPoliciesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                myPoliciesColumns.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
                // policyNo is not-null with key position 0, matching NOT NULL without PRIMARY KEY
                // in the CREATE statement.
                myPoliciesColumns.put("policyNo", new TableInfo.Column("policyNo", "TEXT", true, 0, null, 1));
                myPoliciesColumns.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("healthCardType", new TableInfo.Column("healthCardType", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("corporateUserId", new TableInfo.Column("corporateUserId", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("reminderDays", new TableInfo.Column("reminderDays", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("vehicleRegistrationNo", new TableInfo.Column("vehicleRegistrationNo", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("healthCardFlag", new TableInfo.Column("healthCardFlag", "INTEGER", true, 0, null, 1));
                myPoliciesColumns.put("isClaimRegistrationEnabled", new TableInfo.Column("isClaimRegistrationEnabled", "INTEGER", true, 0, null, 1));
                myPoliciesColumns.put("endorsementSubType", new TableInfo.Column("endorsementSubType", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("encryptPolicyNo", new TableInfo.Column("encryptPolicyNo", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("encryptIPO", new TableInfo.Column("encryptIPO", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("noOfInsured", new TableInfo.Column("noOfInsured", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("delayApplicableFlag", new TableInfo.Column("delayApplicableFlag", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                myPoliciesColumns.put("apollo_policynumber", new TableInfo.Column("apollo_policynumber", "TEXT", false, 0, null, 1));
                TableInfo myPoliciesExpected = new TableInfo("MyPolicies", myPoliciesColumns, new HashSet(0), new HashSet(0));
                TableInfo myPoliciesFound = TableInfo.read(db, "MyPolicies");
                if (!myPoliciesExpected.equals(myPoliciesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "MyPolicies(com.drataro.activity.roomdb.entity.MyPolicies).\n Expected:\n" + myPoliciesExpected + "\n Found:\n" + myPoliciesFound);
                }
                HashMap customerDelightColumns = new HashMap(14);
                // The key column is TEXT here, at position 1, matching PRIMARY KEY(`ID`).
                customerDelightColumns.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, 1));
                customerDelightColumns.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("Category", new TableInfo.Column("Category", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("offerDetails", new TableInfo.Column("offerDetails", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("discountValidity", new TableInfo.Column("discountValidity", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("validUpTo", new TableInfo.Column("validUpTo", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("validFor", new TableInfo.Column("validFor", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("PinCode", new TableInfo.Column("PinCode", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
                customerDelightColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                TableInfo customerDelightExpected = new TableInfo("CustomerDelight", customerDelightColumns, new HashSet(0), new HashSet(0));
                TableInfo customerDelightFound = TableInfo.read(db, "CustomerDelight");
                if (!customerDelightExpected.equals(customerDelightFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerDelight(com.drataro.activity.roomdb.entity.CustomerDelight).\n Expected:\n" + customerDelightExpected + "\n Found:\n" + customerDelightFound);
                }
                HashMap policyDetailsColumns = new HashMap(5);
                // policyNo is the key of this table, at position 1, while in MyPolicies it has
                // position 0.
                policyDetailsColumns.put("policyNo", new TableInfo.Column("policyNo", "TEXT", true, 1, null, 1));
                policyDetailsColumns.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0, null, 1));
                policyDetailsColumns.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
                policyDetailsColumns.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
                policyDetailsColumns.put("policyDetailJson", new TableInfo.Column("policyDetailJson", "TEXT", false, 0, null, 1));
                TableInfo policyDetailsExpected = new TableInfo("PolicyDetails", policyDetailsColumns, new HashSet(0), new HashSet(0));
                TableInfo policyDetailsFound = TableInfo.read(db, "PolicyDetails");
                if (!policyDetailsExpected.equals(policyDetailsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "PolicyDetails(com.drataro.activity.roomdb.entity.PolicyDetails).\n Expected:\n" + policyDetailsExpected + "\n Found:\n" + policyDetailsFound);
                }
                HashMap vaultCategoryColumns = new HashMap(4);
                vaultCategoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                vaultCategoryColumns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                vaultCategoryColumns.put("categoryDescription", new TableInfo.Column("categoryDescription", "TEXT", false, 0, null, 1));
                // isDefault must be declared NOT NULL in the file; a nullable isDefault column
                // fails the check.
                vaultCategoryColumns.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                TableInfo vaultCategoryExpected = new TableInfo("VaultCategory", vaultCategoryColumns, new HashSet(0), new HashSet(0));
                TableInfo vaultCategoryFound = TableInfo.read(db, "VaultCategory");
                if (!vaultCategoryExpected.equals(vaultCategoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "VaultCategory(com.drataro.activity.roomdb.entity.VaultCategory).\n Expected:\n" + vaultCategoryExpected + "\n Found:\n" + vaultCategoryFound);
                }
                HashMap vaultDocumentColumns = new HashMap(5);
                vaultDocumentColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // catId is expected as a not-null INTEGER that is not part of the key.
                vaultDocumentColumns.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
                vaultDocumentColumns.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0, null, 1));
                vaultDocumentColumns.put("documentDescription", new TableInfo.Column("documentDescription", "TEXT", false, 0, null, 1));
                vaultDocumentColumns.put("documentImage", new TableInfo.Column("documentImage", "TEXT", false, 0, null, 1));
                TableInfo vaultDocumentExpected = new TableInfo("VaultDocument", vaultDocumentColumns, new HashSet(0), new HashSet(0));
                TableInfo vaultDocumentFound = TableInfo.read(db, "VaultDocument");
                if (!vaultDocumentExpected.equals(vaultDocumentFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "VaultDocument(com.drataro.activity.roomdb.entity.VaultDocument).\n Expected:\n" + vaultDocumentExpected + "\n Found:\n" + vaultDocumentFound);
                }
                // 34 columns, one entry per column of the FlightResults CREATE statement.
                HashMap flightResultsColumns = new HashMap(34);
                flightResultsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                flightResultsColumns.put("policyNumber", new TableInfo.Column("policyNumber", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("originAirName", new TableInfo.Column("originAirName", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("originCity", new TableInfo.Column("originCity", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("originCountry", new TableInfo.Column("originCountry", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("originCountryCode", new TableInfo.Column("originCountryCode", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("destiAirName", new TableInfo.Column("destiAirName", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("destinationCity", new TableInfo.Column("destinationCity", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("destinationCountry", new TableInfo.Column("destinationCountry", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("destinationCountryCode", new TableInfo.Column("destinationCountryCode", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flightType", new TableInfo.Column("flightType", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flightDate", new TableInfo.Column("flightDate", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("airlineIataCode", new TableInfo.Column("airlineIataCode", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flightNo", new TableInfo.Column("flightNo", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("originAirport", new TableInfo.Column("originAirport", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("destinationAirport", new TableInfo.Column("destinationAirport", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("departureTime", new TableInfo.Column("departureTime", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("checkInTime", new TableInfo.Column("checkInTime", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("boardingTime", new TableInfo.Column("boardingTime", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("arrivalTime", new TableInfo.Column("arrivalTime", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("departureTerminal", new TableInfo.Column("departureTerminal", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("arrivalTerminal", new TableInfo.Column("arrivalTerminal", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flightDuration", new TableInfo.Column("flightDuration", "INTEGER", false, 0, null, 1));
                flightResultsColumns.put("flightDistance", new TableInfo.Column("flightDistance", "INTEGER", false, 0, null, 1));
                flightResultsColumns.put("airlineName", new TableInfo.Column("airlineName", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("checkInUrl", new TableInfo.Column("checkInUrl", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("departureGate", new TableInfo.Column("departureGate", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("arrivalGate", new TableInfo.Column("arrivalGate", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("luggageBelt", new TableInfo.Column("luggageBelt", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flogoArr", new TableInfo.Column("flogoArr", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("stops", new TableInfo.Column("stops", "INTEGER", false, 0, null, 1));
                flightResultsColumns.put("searchType", new TableInfo.Column("searchType", "TEXT", false, 0, null, 1));
                flightResultsColumns.put("flightStatus", new TableInfo.Column("flightStatus", "TEXT", false, 0, null, 1));
                TableInfo flightResultsExpected = new TableInfo("FlightResults", flightResultsColumns, new HashSet(0), new HashSet(0));
                TableInfo flightResultsFound = TableInfo.read(db, "FlightResults");
                if (!flightResultsExpected.equals(flightResultsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "FlightResults(com.drataro.activity.roomdb.entity.FlightResults).\n Expected:\n" + flightResultsExpected + "\n Found:\n" + flightResultsFound);
                }
                HashMap pedometerColumns = new HashMap(3);
                // The key is dateOfSteps, TEXT, at position 1; this table has no id column.
                pedometerColumns.put("dateOfSteps", new TableInfo.Column("dateOfSteps", "TEXT", true, 1, null, 1));
                pedometerColumns.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
                // caloriesBurnt is expected as not-null TEXT, as declared in the CREATE statement.
                pedometerColumns.put("caloriesBurnt", new TableInfo.Column("caloriesBurnt", "TEXT", true, 0, null, 1));
                TableInfo pedometerExpected = new TableInfo("pedometer", pedometerColumns, new HashSet(0), new HashSet(0));
                TableInfo pedometerFound = TableInfo.read(db, "pedometer");
                if (!pedometerExpected.equals(pedometerFound)) {
                    // The entity named in this message is in com.drataro.hei.wearable.pedometer, not
                    // in the roomdb.entity package used by the other tables.
                    return new RoomOpenHelper.ValidationResult(false, "pedometer(com.drataro.hei.wearable.pedometer.Steps).\n Expected:\n" + pedometerExpected + "\n Found:\n" + pedometerFound);
                }
                HashMap calorieConMasterColumns = new HashMap(3);
                // id is key position 1 with not-null true. AUTOINCREMENT is not part of the
                // descriptor, so it is not compared.
                calorieConMasterColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieConMasterColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                calorieConMasterColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo calorieConMasterExpected = new TableInfo("CalorieConMaster", calorieConMasterColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieConMasterFound = TableInfo.read(db, "CalorieConMaster");
                if (!calorieConMasterExpected.equals(calorieConMasterFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalorieConMaster(com.drataro.activity.roomdb.entity.CalorieConMaster).\n Expected:\n" + calorieConMasterExpected + "\n Found:\n" + calorieConMasterFound);
                }
                // The map holds 8 columns for table CalorieConsumptionMaster, whose name differs
                // from the variable's.
                HashMap calorieConsumptionColumns = new HashMap(8);
                calorieConsumptionColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieConsumptionColumns.put("calorieId", new TableInfo.Column("calorieId", "INTEGER", true, 0, null, 1));
                calorieConsumptionColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                calorieConsumptionColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                calorieConsumptionColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                calorieConsumptionColumns.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                calorieConsumptionColumns.put("totalValue", new TableInfo.Column("totalValue", "INTEGER", true, 0, null, 1));
                calorieConsumptionColumns.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, 1));
                TableInfo calorieConsumptionExpected = new TableInfo("CalorieConsumptionMaster", calorieConsumptionColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieConsumptionFound = TableInfo.read(db, "CalorieConsumptionMaster");
                if (!calorieConsumptionExpected.equals(calorieConsumptionFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalorieConsumptionMaster(com.drataro.activity.roomdb.entity.CalorieConsumptionMaster).\n Expected:\n" + calorieConsumptionExpected + "\n Found:\n" + calorieConsumptionFound);
                }
                // Five columns, the same set as CalorieBurnHistoryMaster, which is checked last.
                HashMap calorieConHistoryColumns = new HashMap(5);
                calorieConHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieConHistoryColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                calorieConHistoryColumns.put("requiredCalorie", new TableInfo.Column("requiredCalorie", "TEXT", false, 0, null, 1));
                calorieConHistoryColumns.put("goal", new TableInfo.Column("goal", "TEXT", false, 0, null, 1));
                calorieConHistoryColumns.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, 1));
                TableInfo calorieConHistoryExpected = new TableInfo("CalorieConHistoryMaster", calorieConHistoryColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieConHistoryFound = TableInfo.read(db, "CalorieConHistoryMaster");
                if (!calorieConHistoryExpected.equals(calorieConHistoryFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalorieConHistoryMaster(com.drataro.activity.roomdb.entity.CalorieConHistoryMaster).\n Expected:\n" + calorieConHistoryExpected + "\n Found:\n" + calorieConHistoryFound);
                }
                // Seven columns, of which calorieId, time, totalValue and memberId are not-null
                // integers besides the key.
                HashMap calorieBurnMasterColumns = new HashMap(7);
                calorieBurnMasterColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieBurnMasterColumns.put("calorieId", new TableInfo.Column("calorieId", "INTEGER", true, 0, null, 1));
                calorieBurnMasterColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                calorieBurnMasterColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                calorieBurnMasterColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                calorieBurnMasterColumns.put("totalValue", new TableInfo.Column("totalValue", "INTEGER", true, 0, null, 1));
                calorieBurnMasterColumns.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, 1));
                TableInfo calorieBurnMasterExpected = new TableInfo("CalorieBurnMaster", calorieBurnMasterColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieBurnMasterFound = TableInfo.read(db, "CalorieBurnMaster");
                if (!calorieBurnMasterExpected.equals(calorieBurnMasterFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalorieBurnMaster(com.drataro.activity.roomdb.entity.CalorieBurnMaster).\n Expected:\n" + calorieBurnMasterExpected + "\n Found:\n" + calorieBurnMasterFound);
                }
                // The same three descriptors as CalorieConMaster, here for table
                // CalorieBurnItemsMaster.
                HashMap calorieBurnItemsColumns = new HashMap(3);
                calorieBurnItemsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieBurnItemsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                calorieBurnItemsColumns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo calorieBurnItemsExpected = new TableInfo("CalorieBurnItemsMaster", calorieBurnItemsColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieBurnItemsFound = TableInfo.read(db, "CalorieBurnItemsMaster");
                if (!calorieBurnItemsExpected.equals(calorieBurnItemsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "CalorieBurnItemsMaster(com.drataro.activity.roomdb.entity.CalorieBurnItemsMaster).\n Expected:\n" + calorieBurnItemsExpected + "\n Found:\n" + calorieBurnItemsFound);
                }
                // EmergencyNumber is checked before CalorieBurnHistoryMaster in this method. When
                // both differ, only EmergencyNumber is reported.
                HashMap emergencyNumberColumns = new HashMap(3);
                emergencyNumberColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                emergencyNumberColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                emergencyNumberColumns.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
                TableInfo emergencyNumberExpected = new TableInfo("EmergencyNumber", emergencyNumberColumns, new HashSet(0), new HashSet(0));
                TableInfo emergencyNumberFound = TableInfo.read(db, "EmergencyNumber");
                if (!emergencyNumberExpected.equals(emergencyNumberFound)) {
                    // The entity named in this message is in app.core.common.data.entity, a
                    // different package from the roomdb.entity classes named above.
                    return new RoomOpenHelper.ValidationResult(false, "EmergencyNumber(app.core.common.data.entity.EmergencyNumber).\n Expected:\n" + emergencyNumberExpected + "\n Found:\n" + emergencyNumberFound);
                }
                // Five columns; memberId is the only not-null column apart from the key.
                HashMap calorieBurnHistoryColumns = new HashMap(5);
                calorieBurnHistoryColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                calorieBurnHistoryColumns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                calorieBurnHistoryColumns.put("requiredCalorie", new TableInfo.Column("requiredCalorie", "TEXT", false, 0, null, 1));
                calorieBurnHistoryColumns.put("goal", new TableInfo.Column("goal", "TEXT", false, 0, null, 1));
                calorieBurnHistoryColumns.put("memberId", new TableInfo.Column("memberId", "INTEGER", true, 0, null, 1));
                TableInfo calorieBurnHistoryExpected = new TableInfo("CalorieBurnHistoryMaster", calorieBurnHistoryColumns, new HashSet(0), new HashSet(0));
                TableInfo calorieBurnHistoryFound = TableInfo.read(db, "CalorieBurnHistoryMaster");
                // The test is inverted for the last table. The success result (true, null) is
                // returned only here, after all seventeen tables have matched.
                if (calorieBurnHistoryExpected.equals(calorieBurnHistoryFound)) {
                    // The success result carries no message.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Reached only when every earlier table matched and this last one differs.
                return new RoomOpenHelper.ValidationResult(false, "CalorieBurnHistoryMaster(com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster).\n Expected:\n" + calorieBurnHistoryExpected + "\n Found:\n" + calorieBurnHistoryFound);
            }

            // Nothing runs after migration. onPreMigrate() only dropped the FTS sync triggers, and
            // this schema defines no tables or views to restore.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "34d06519955b7b16b919600e2f3bf837", "1e2b4c67acbaaf1f54e8e29971b03d39")).build());
    }

    /**
     * Maps each of the sixteen DAO interfaces to the converter list its implementation reports.
     * The pairs match the classes the getters build, including StepsDao to StepsDao2 and
     * CalorieBurnHistoryDao to CalorieBurnHistoryMasterDaoImpl. A new DAO belongs here as well as
     * in a getter. No DAO in this class covers FlightResults.
     */
    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Raw HashMap with one entry per DAO interface, sixteen in all. Each value is the list
        // that its implementation's static getRequiredConverters() returns.
        HashMap hashMap = new HashMap();
        hashMap.put(RenewalUrlDao.class, RenewalUrlDaoImpl.getRequiredConverters());
        hashMap.put(MyPoliciesDao.class, MyPoliciesDaoImpl.getRequiredConverters());
        hashMap.put(CustomerDelightDao.class, CustomerDelightDaoImpl.getRequiredConverters());
        hashMap.put(PolicyDetailsDao.class, PolicyDetailsDaoImpl.getRequiredConverters());
        hashMap.put(VaultCategoryDao.class, VaultCategoryDaoImpl.getRequiredConverters());
        hashMap.put(VaultDocumentDao.class, VaultDocumentDaoImpl.getRequiredConverters());
        // Keyed by the interface StepsDao, with the list taken from StepsDao2.
        hashMap.put(StepsDao.class, StepsDao2.getRequiredConverters());
        hashMap.put(CalorieConDao.class, CalorieConDaoImpl.getRequiredConverters());
        hashMap.put(CalorieConsumptionDao.class, CalorieConsumptionDaoImpl.getRequiredConverters());
        hashMap.put(CalorieConHistoryDao.class, CalorieConHistoryDaoImpl.getRequiredConverters());
        hashMap.put(CalorieBurnMasterDao.class, CalorieBurnMasterDaoImpl.getRequiredConverters());
        hashMap.put(CalorieBurnItemsDao.class, CalorieBurnItemsDaoImpl.getRequiredConverters());
        hashMap.put(CalorieBurnHistoryDao.class, CalorieBurnHistoryMasterDaoImpl.getRequiredConverters());
        hashMap.put(EmergencyNumberDao.class, EmergencyNumberDaoImpl.getRequiredConverters());
        hashMap.put(EducationCategoryDao.class, EducationCategoryDaoImpl.getRequiredConverters());
        hashMap.put(EduSubCategoryDao.class, EduSubCategoryDaoImpl.getRequiredConverters());
        // A fresh map is built on every call; nothing is cached between calls.
        return hashMap;
    }
}
