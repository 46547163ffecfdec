/*
 * Wipes the policy, vault category and vault document tables, in that order, on one worker thread.
 * It then queues the default vault categories again and posts true on the main thread. The
 * database and the three DAOs are looked up on the caller's thread before any work is queued.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.core.util.AppLogger
import app.core.util.PolicyData
import com.drataro.activity.roomdb.AppDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DeleteAllRecordsRepository {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())


    fun deleteAll(context: Context?): LiveData<Boolean> {
        // A null context or a missing database instance throws here, on the caller's thread,
        // before anything is deleted.
        val database = AppDatabase.getInstance(context!!, AppExecutors())!!
        val myPoliciesDao = database.myPoliciesDao
        val vaultCategoryDao = database.vaultCategoryDao
        val vaultDocumentDao = database.vaultDocumentDao

        val result = MutableLiveData<Boolean>()
        executor.execute {
            AppLogger.error("DeleteAllRecordsRepo", "DELETE ALL STARTED")
            myPoliciesDao!!.clear()
            AppLogger.error("DeleteAllRecordsRepo", "DELETE ALL 1")
            vaultCategoryDao!!.clear()
            AppLogger.error("DeleteAllRecordsRepo", "DELETE ALL 2")
            vaultDocumentDao!!.clear()
            AppLogger.error("DeleteAllRecordsRepo", "DELETE ALL 3")

            // Restore the default vault categories after wiping the tables
            VaultCategoryRepository(context).insertAll(PolicyData.getVaultCategories())

            // The value may only be set on the main thread. If any clear call throws, this line is
            // never reached and the LiveData stays without a value.
            handler.post {
                result.value = true
                AppLogger.error("DeleteAllRecordsRepo", "DELETE ALL COMPLETED")
            }
        }
        return result
    }
}
