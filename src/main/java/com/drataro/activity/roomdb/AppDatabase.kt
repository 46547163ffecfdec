/*
 * Defines the encrypted Room database that holds the policy, calorie, step, vault, education and
 * emergency-number tables, and hands out one shared instance. getInstance first converts a file
 * still stored unencrypted. It then builds the database once under a lock through buildDatabase,
 * which adds the SQLCipher factory when the native library loads, the migrations from 1→2 through
 * 5→6 and a creation callback. On first creation that callback seeds vault categories and posts
 * true to databaseCreated, and checkDatabaseFile posts the same flag when the file already exists,
 * so observers get true on both new and existing installs.
 */
package com.drataro.activity.roomdb

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.AppExecutors
import app.common.core.database.crypto.DbEncryptionUtils
import app.calorie.dao.CalorieBurnHistoryDao
import app.calorie.dao.CalorieBurnItemsDao
import app.calorie.dao.CalorieBurnMasterDao
import app.calorie.dao.CalorieConDao
import app.calorie.dao.CalorieConHistoryDao
import app.calorie.dao.CalorieConsumptionDao
import app.calorie.dao.CustomerDelightDao
import app.calorie.dao.EmergencyNumberDao
import app.calorie.dao.EduSubCategoryDao
import app.calorie.dao.EducationCategoryDao
import app.calorie.dao.MyPoliciesDao
import app.calorie.dao.PolicyDetailsDao
import app.calorie.dao.RenewalUrlDao
import app.calorie.dao.VaultCategoryDao
import app.calorie.dao.VaultDocumentDao
import app.repository.VaultCategoryRepository
import app.core.common.data.entity.EmergencyNumber
import app.core.util.AppLogger
import app.core.util.PolicyData
import app.steps.dao.StepsDao
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster
import com.drataro.activity.roomdb.entity.CalorieBurnItemsMaster
import com.drataro.activity.roomdb.entity.CalorieBurnMaster
import com.drataro.activity.roomdb.entity.CalorieConHistoryMaster
import com.drataro.activity.roomdb.entity.CalorieConMaster
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster
import com.drataro.activity.roomdb.entity.CustomerDelight
import com.drataro.activity.roomdb.entity.EduSubCategory
import com.drataro.activity.roomdb.entity.EducationCategory
import com.drataro.activity.roomdb.entity.MyPolicies
import com.drataro.activity.roomdb.entity.PolicyDetails
import com.drataro.activity.roomdb.entity.RenewalUrl
import com.drataro.hei.wearable.pedometer.Steps
import com.drataro.activity.roomdb.entity.VaultCategory
import com.drataro.activity.roomdb.entity.VaultDocument
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SupportFactory

/**
 * version must equal the highest migration target. Room throws on open when no path leads from an
 * installed version to 6, so every step 1→6 needs a migration.
 */
@Database(
    entities = [
        CalorieBurnMaster::class,
        CalorieBurnHistoryMaster::class,
        CalorieBurnItemsMaster::class,
        CalorieConHistoryMaster::class,
        CalorieConMaster::class,
        CalorieConsumptionMaster::class,
        CustomerDelight::class,
        MyPolicies::class,
        Steps::class,
        PolicyDetails::class,
        RenewalUrl::class,
        VaultCategory::class,
        EmergencyNumber::class,
        VaultDocument::class,
        EducationCategory::class,
        EduSubCategory::class
    ], version = 6, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Observers learn here that the database exists; setDatabaseCreated uses postValue, so it may
     * be called off the main thread, as from Room's creation callback.
     */
    val databaseCreated = MutableLiveData<Boolean>()

    fun setDatabaseCreated() {
        databaseCreated.postValue(true)
    }

    abstract val calorieBurnMasterDao: CalorieBurnMasterDao
    abstract val calorieBurnHistoryDao: CalorieBurnHistoryDao
    abstract val calorieBurnItemsDao: CalorieBurnItemsDao
    abstract val calorieConHistoryDao: CalorieConHistoryDao
    abstract val calorieConDao: CalorieConDao
    abstract val calorieConsumptionDao: CalorieConsumptionDao
    abstract val customerDelightDao: CustomerDelightDao
    abstract val myPoliciesDao: MyPoliciesDao
    abstract val stepsDao: StepsDao
    abstract val policyDetailsDao: PolicyDetailsDao
    abstract val renewalUrlDao: RenewalUrlDao
    abstract val vaultCategoryDao: VaultCategoryDao
    abstract val vaultDocumentDao: VaultDocumentDao
    abstract val emergencyNumberDao: EmergencyNumberDao
    abstract val educationDao: EducationCategoryDao
    abstract val subCategoryDao: EduSubCategoryDao
    companion object {
        /**
         * Key bytes used both by encryptDatabase when converting a plain file and by
         * SupportFactory when opening; the two must match, or the converted file cannot be opened.
         */
        val passPhrase: ByteArray = SQLiteDatabase.getBytes("DB_KEY_PLACEHOLDER".toCharArray())
        /**
         * Process-wide singleton, set only by getInstance.
         */
        @Volatile
        var instance: AppDatabase? = null
        /**
         * One name serves the Room file, the encryption-state check and checkDatabaseFile;
         * changing it makes Room create a new empty database instead of opening the existing one.
         */
        val DATABASE_NAME = "IPO_NATIVE"

        /**
         * Rebuilds MyPolicies by create, copy, drop and rename, since SQLite's ALTER TABLE cannot
         * change an existing column's definition. The copy leaves id out of its column list, so
         * rows get fresh autoincrement ids. SELECT reads PolicyNo, which matches policyNo because
         * SQLite column names ignore case.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE MyPolicies_new (" + ("id INTEGER primary key autoincrement NOT NULL," +
                        " policyNo TEXT NOT NULL, product TEXT," +
                        "productName TEXT"+
                        ",startDate TEXT,endDate TEXT,productType TEXT,healthCardType TEXT,corporateUserId TEXT,password TEXT,reminderDays TEXT,vehicleRegistrationNo TEXT,healthCardFlag INTEGER NOT NULL,isClaimRegistrationEnabled INTEGER NOT NULL,endorsementSubType TEXT,encryptPolicyNo TEXT,encryptIPO TEXT)"))

                database.execSQL("INSERT INTO MyPolicies_new (policyNo, product, productName"+
                        ",startDate,endDate,productType,healthCardType,corporateUserId,password,reminderDays,vehicleRegistrationNo,healthCardFlag,isClaimRegistrationEnabled,endorsementSubType,encryptPolicyNo,encryptIPO) SELECT PolicyNo, product, productName"+
                        ",startDate,endDate,productType,healthCardType,corporateUserId,password,reminderDays,vehicleRegistrationNo,healthCardFlag,isClaimRegistrationEnabled,endorsementSubType,encryptPolicyNo,encryptIPO FROM MyPolicies")
                // The drop must come before the rename, because the name MyPolicies is taken until
                // the old table is gone.
                database.execSQL("DROP TABLE MyPolicies")
                database.execSQL("ALTER TABLE MyPolicies_new RENAME TO MyPolicies")

                // ADD COLUMN with no NOT NULL or default leaves existing rows with NULL in the new
                // column; the 2→3 and 4→5 additions behave the same way.
                database.execSQL("ALTER TABLE MyPolicies ADD COLUMN productCode TEXT")
                database.execSQL("ALTER TABLE PolicyDetails ADD COLUMN productCode TEXT")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE MyPolicies ADD COLUMN noOfInsured TEXT")
                database.execSQL("ALTER TABLE MyPolicies ADD COLUMN delayApplicableFlag TEXT")

            }
        }

        /**
         * Creates the calorie and pedometer tables first present at version 4. Room validates each
         * entity's table after migrating, so column types and NOT NULL flags here must match what
         * the entities declare, or opening the migrated database fails.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE CalorieConMaster (id INTEGER primary key NOT NULL, name TEXT,value TEXT)")

                database.execSQL("CREATE TABLE CalorieConsumptionMaster (" + ("id INTEGER primary key autoincrement NOT NULL," +
                        " calorieId INTEGER NOT NULL," +
                        "name TEXT" +
                        ",value TEXT" +
                        ",type TEXT" +
                        ",quantity INTEGER NOT NULL" +
                        ",totalValue INTEGER NOT NULL" +
                        ",memberId INTEGER NOT NULL)"))

                database.execSQL("CREATE TABLE CalorieConHistoryMaster (" + ("id INTEGER primary key autoincrement NOT NULL," +
                        " date TEXT,requiredCalorie TEXT,goal TEXT,memberId INTEGER NOT NULL)"))

                database.execSQL("CREATE TABLE CalorieBurnMaster (" + ("id INTEGER primary key autoincrement NOT NULL," +
                        " calorieId INTEGER NOT NULL," +
                        "name TEXT" +
                        ",value TEXT" +
                        ",time INTEGER NOT NULL" +
                        ",totalValue INTEGER NOT NULL" +
                        ",memberId INTEGER NOT NULL)"))

                database.execSQL("CREATE TABLE CalorieBurnItemsMaster (id INTEGER primary key NOT NULL, name TEXT,value TEXT)")

                // Rows are keyed by the dateOfSteps text, so each distinct date string holds one
                // row and a second insert for the same date conflicts with the first.
                database.execSQL("CREATE TABLE pedometer (dateOfSteps TEXT primary key NOT NULL, steps INTEGER NOT NULL,caloriesBurnt TEXT NOT NULL)")

                database.execSQL("CREATE TABLE CalorieBurnHistoryMaster (" + ("id INTEGER primary key autoincrement NOT NULL," +
                        " date TEXT,requiredCalorie TEXT," +
                        "goal TEXT" +
                        ",memberId INTEGER NOT NULL)"))
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE MyPolicies ADD COLUMN type TEXT")
                database.execSQL("ALTER TABLE MyPolicies ADD COLUMN apollo_policynumber TEXT")

            }
        }

        /**
         * The emergency contacts that ActManageNumbers keeps get their own table.
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            // IF NOT EXISTS lets this step succeed even when the table is already present.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `EmergencyNumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `number` TEXT)")
            }
        }


        /**
         * The encryption check runs on every call, before the instance test, and a failed
         * conversion is only logged, after which the build or return still goes ahead.
         */
        fun getInstance(context: Context, executors: AppExecutors): AppDatabase? {
            // A database file still stored in plain form is encrypted before it is opened
            val state = DbEncryptionUtils.getEncryptionState(context,DATABASE_NAME).toString()
            // The state is compared as text, so only the exact value UNENCRYPTED triggers
            // conversion; any other state goes straight on to opening.
            if(state == "UNENCRYPTED"){
                try {
                    DbEncryptionUtils.encryptDatabase(context, DATABASE_NAME, passPhrase)
                }catch (ex: Throwable){
                    AppLogger.error("RoomDatabase", ex.message ?: ex.toString())
                }
            }
            // Double-checked locking: the volatile read skips the lock once instance is set, and
            // the second check inside synchronized keeps two threads that both saw null from
            // building twice.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        // applicationContext keeps the singleton from holding on to an activity;
                        // checkDatabaseFile runs once, right after the build, to post the flag for
                        // a file that already exists.
                        instance = buildDatabase(context.applicationContext, executors)
                        instance!!.checkDatabaseFile(context.applicationContext)
                    }
                }
            }
            return instance
        }

        private fun buildDatabase(context: Context,executors: AppExecutors): AppDatabase {
            val factory = SupportFactory(passPhrase, object :
                SQLiteDatabaseHook {
                override fun preKey(p0: SQLiteDatabase?) {

                }
                override fun postKey(p0: SQLiteDatabase?) {
                    p0?.rawExecSQL("PRAGMA cipher_memory_security = OFF");
                }
            })
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                DATABASE_NAME
            )
                 .addCallback(object : RoomDatabase.Callback() {
                    // Runs only when the file is created, not on upgrade. instance is already set
                    // by then, so getInstance returns it rather than building another.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                     super.onCreate(db)
                     // Seed the default vault categories when the database is first created
                     val database: AppDatabase? = getInstance(context, executors)
                     val list = PolicyData.getVaultCategories()
                     insertVaultCategories(context,database, list)
                     // The flag is posted only after the seed insert call has returned.
                     database!!.setDatabaseCreated()
                    }
                })
                 .addMigrations(MIGRATION_1_2)
                 .addMigrations(MIGRATION_2_3)
                 .addMigrations(MIGRATION_3_4)
                 .addMigrations(MIGRATION_4_5)
                 .addMigrations(MIGRATION_5_6)
                .allowMainThreadQueries()
                .apply { if (sqlCipherLoads(context)) openHelperFactory(factory) }
                .build()

        }
        /**
         * SQLCipher's native library is built for Android devices only. Where it cannot load (a
         * plain JVM, as under Robolectric) Room opens the file with its own SQLite, unencrypted.
         */
        private fun sqlCipherLoads(context: Context) =
            try { SQLiteDatabase.loadLibs(context); true } catch (e: UnsatisfiedLinkError) { false }

        private fun insertVaultCategories(context: Context, database: AppDatabase?, categories: List<VaultCategory>) {
            AppLogger.error("Init CALL","INSERT ALL")
            // A new VaultCategoryRepository is built from context on every call and inserts the
            // whole list.
            VaultCategoryRepository(context).insertAll(categories)
        }
    }

    /**
     * Posts true only when the file is already on disk; when Room has not yet opened and created a
     * new file, nothing is posted here and the onCreate callback posts it later.
     */
    fun checkDatabaseFile(context: Context) {
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            setDatabaseCreated()
        }
    }
}
