/*
 * Looks up one policy's details by policy number and product code as LiveData. Detail rows are
 * stored on a private single-thread executor, and completion is signalled with true on the main
 * thread.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.dao.PolicyDetailsDao
import app.core.AppExecutors
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.PolicyDetails
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PolicyDetailsRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: PolicyDetailsDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // Construction throws NullPointerException when context is null or no database instance is
        // returned.
        dao = database?.policyDetailsDao!!
    }


    fun getPolicyDetails(policyNo: String?, productCode: String?): LiveData<PolicyDetails?> {
        return dao.observeByPolicy(policyNo, productCode)
    }

    fun insert(
         policyDetails: PolicyDetails
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insert(policyDetails)
            AppLogger.error("PolicyDetailsRepo", "INSERT STARTED")
            // Setting the value requires the main thread, hence the handler. A throw from
            // dao.insert skips this and leaves the result without a value.
            handler.post {
                result.value = true
                AppLogger.error("PolicyDetailsRepo", "INSERT COMPLETED")
            }
        }
        return result
    }

}
