/*
 * Wraps the policy DAO. Queries come back as LiveData straight from the DAO, while writes run
 * either on the calling thread or on a private single-thread executor. Queued writes run one after
 * another in submission order, so a deleteAll followed by an insertAll on the same instance clears
 * the table before inserting. The writes that return LiveData post true on the main thread once
 * the DAO call has returned.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.dao.MyPoliciesDao
import app.core.AppExecutors
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.MyPolicies
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MyPoliciesRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: MyPoliciesDao

    init {
        val database = context?.let { AppDatabase.getInstance(context, AppExecutors()) }
        // context?.let yields null for a null context, and then this !! throws
        // NullPointerException during construction.
        dao = database?.myPoliciesDao!!
    }

    /**
     * Each call returns a new LiveData from the DAO.
     */
    fun getAll(): LiveData<List<MyPolicies>> = dao.observeAll()


    /**
     * Clears on the calling thread and returns when the DAO call does. Nothing goes through the
     * executor, so this does not wait for writes still queued there.
     */
    fun deleteAllBlocking() {
        dao.clear()
    }

    fun deleteAll(): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.clear()
            AppLogger.error("MyPoliciesRepo", "DELETE ALL STARTED")
            handler.post {
                result.value = true
                AppLogger.error("MyPoliciesRepo", "DELETE ALL COMPLETED")
            }
        }
        return result
    }

    /**
     * Shares the same queue as insertAll, but gives no completion signal.
     */
    fun insertAllInBackground(policies: List<MyPolicies>) {
        executor.execute {
            dao.insertAll(policies)
        }
    }


    fun insertAll(policies: List<MyPolicies>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insertAll(policies)
            AppLogger.error("MyPoliciesRepo", "INSERT ALL STARTED")
            // If the DAO throws on the worker, this post is skipped and observers never get a
            // value.
            handler.post {
                result.value = true
                AppLogger.error("MyPoliciesRepo", "INSERT ALL COMPLETED")
            }
        }
        return result
    }

    fun getPolicy(policyNo: String?): LiveData<MyPolicies?> {
        return dao.observeByPolicyNo(policyNo)
    }

    fun getPoliciesByCategory(productType: String?): LiveData<List<MyPolicies>> {
        return dao.observeByProductType(productType)
    }

    fun getPoliciesByProduct(product: String?): LiveData<List<MyPolicies>> {
        return dao.observeByProduct(product)
    }

    /**
     * Both products go to a single DAO query, and its LiveData is returned unchanged.
     */
    fun getPoliciesByEitherProduct(product1: String?, product2: String?): LiveData<List<MyPolicies>> {
        return dao.observeByEitherProduct(product1, product2)
    }

    fun getPoliciesFiltered(
        productType1: String?,
        productType2: String?,
        productType3: String?,
        productType4: String?
    ): LiveData<List<MyPolicies>> {
        return dao.observeByAnyProductType(productType1, productType2, productType3, productType4)
    }

    /**
     * The filters are all Strings and are passed on by position, five product types and then two
     * products. Swapping arguments compiles but silently changes the query.
     */
    fun getPoliciesFilteredExtended(
        productType1: String?,
        productType2: String?,
        productType3: String?,
        productType4: String?,
        productType5: String?,
        product1: String?,
        product2: String?
    ): LiveData<List<MyPolicies>> {
        return dao.observeFilteredAll(
            productType1,
            productType2,
            productType3,
            productType4,
            productType5,
            product1,
            product2
        )
    }
}
