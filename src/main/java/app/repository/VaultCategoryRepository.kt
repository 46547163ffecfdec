/*
 * Manages vault category rows. Reads come back as DAO LiveData, while insertAll, insert and delete
 * each run on a private single-thread executor and then post true on the main thread. Queued calls
 * on one instance run in submission order, so an insert followed by a delete of the same row
 * completes in that order. Each instance, including the one created during a full wipe, has its
 * own thread.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.dao.VaultCategoryDao
import app.core.AppExecutors
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.VaultCategory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VaultCategoryRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: VaultCategoryDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // Throws NullPointerException during construction when context is null or the database is
        // missing.
        dao = database?.vaultCategoryDao!!
    }

    fun getAll(): LiveData<List<VaultCategory>> = dao.observeAll()

    /**
     * The result LiveData is new for each call and only ever holds true; it gets no value if the
     * DAO throws.
     */
    fun insertAll(categories: List<VaultCategory>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insertAll(categories)
            AppLogger.error("VaultCategoryRepo", "INSERT ALL STARTED")
            handler.post {
                result.value = true
                AppLogger.error("VaultCategoryRepo", "INSERT ALL COMPLETED")
            }
        }
        return result
    }

    fun insert(
        vaultCategory: VaultCategory
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insert(vaultCategory)
            AppLogger.error("VaultCategoryRepo", "INSERT STARTED")
            handler.post {
                result.value = true
                AppLogger.error("VaultCategoryRepo", "INSERT COMPLETED")
            }
        }
        return result
    }

    fun delete(
        vaultCategory: VaultCategory
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            // Which row is removed is decided by the DAO from the object passed in; this class
            // checks nothing about it.
            dao.delete(vaultCategory)
            AppLogger.error("VaultCategoryRepo", "DELETE STARTED")
            handler.post {
                result.value = true
                AppLogger.error("VaultCategoryRepo", "DELETE COMPLETED")
            }
        }
        return result
    }
}
