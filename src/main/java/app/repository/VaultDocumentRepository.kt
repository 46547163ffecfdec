/*
 * Handles vault documents for one category at a time. getDocuments returns DAO LiveData filtered
 * by category id, and update, insert and delete queue their DAO call on a private single-thread
 * executor. After the call returns, true is posted to a fresh LiveData on the main thread. Calls
 * on one instance run in submission order, but separate instances do not share that ordering.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.dao.VaultDocumentDao
import app.core.AppExecutors
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.VaultDocument
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VaultDocumentRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: VaultDocumentDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // A null context or a missing database makes this !! throw during construction.
        dao = database?.vaultDocumentDao!!
    }


    /**
     * vaultCategoryId is passed as is; an id with no documents yields whatever the DAO emits for
     * no matches.
     */
    fun getDocuments(vaultCategoryId: Int): LiveData<List<VaultDocument>> {
        return dao.observeByCategory(vaultCategoryId)
    }

    fun update(
        vaultDocument: VaultDocument
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.update(vaultDocument)
            AppLogger.error("VaultDocumentRepo", "UPDATE STARTED")
            // This is posted to the main thread because the value may only be set there. A throw
            // from dao.update skips it, so observers waiting for true never see it.
            handler.post {
                result.value = true
                AppLogger.error("VaultDocumentRepo", "UPDATE COMPLETED")
            }
        }
        return result
    }

    fun insert(
        vaultDocument: VaultDocument
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insert(vaultDocument)
            AppLogger.error("VaultDocumentRepo", "INSERT STARTED")
            // Same completion path as update: true arrives on the main thread only after
            // dao.insert has returned without throwing.
            handler.post {
                result.value = true
                AppLogger.error("VaultDocumentRepo", "INSERT COMPLETED")
            }
        }
        return result
    }

    fun delete(
        vaultDocument: VaultDocument
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.delete(vaultDocument)
            AppLogger.error("VaultDocumentRepo", "DELETE STARTED")
            handler.post {
                result.value = true
                AppLogger.error("VaultDocumentRepo", "DELETE COMPLETED")
            }
        }
        return result
    }

}
