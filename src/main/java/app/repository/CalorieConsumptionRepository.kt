/*
 * Reads and writes calorie consumption rows through a DAO taken from the shared database. Reads
 * either run on the caller's thread or come back as LiveData straight from the DAO. The two write
 * methods run on a private single-thread executor, then post true to a fresh LiveData on the main
 * thread. Writes on one instance therefore run one at a time, in the order they were submitted.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calorie.dao.CalorieConsumptionDao
import app.core.AppExecutors
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalorieConsumptionRepository(context: Context?) {

    /**
     * One worker thread per repository instance, so queued writes here never overlap; another
     * instance has its own thread and its own order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: CalorieConsumptionDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // If context is null or no database instance comes back, database is null and this !!
        // throws NullPointerException during construction.
        dao = database?.calorieConsumptionDao!!
    }


    /**
     * Runs dao.getAll() on the calling thread; executor is not involved.
     */
    fun getAll(): List<CalorieConsumptionMaster> = dao.getAll()

    fun insertAll(calorieConsumptionMasterList: List<CalorieConsumptionMaster>): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            dao.insertAll(calorieConsumptionMasterList)
            AppLogger.error("CalorieConsumptionRepo", "INSERT ALL STARTED")
            // MutableLiveData.value may only be set on the main thread, hence the post. The result
            // only ever receives true, and if the DAO call throws on the worker, nothing is posted
            // and observers see no value.
            handler.post {
                result.value = true
                AppLogger.error("CalorieConsumptionRepo", "INSERT ALL COMPLETED")
            }
        }
        return result
    }

    fun getConsumptions(
        mealType: String?,
        memberId: Int
    ): List<CalorieConsumptionMaster> {
        // Blocking read on the calling thread, like getAll.
        return dao.getByMealType(mealType, memberId)
    }

    fun getConsumptionsLiveData(
        mealType: String?,
        memberId: Int
    ): LiveData<List<CalorieConsumptionMaster>> {
        return dao.observeByMealType(mealType, memberId)
    }

    fun update(
        calorieConsumptionMaster: CalorieConsumptionMaster
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        executor.execute {
            // Stores the row with dao.insert; whether an existing row is replaced depends on how
            // the DAO handles conflicts.
            dao.insert(calorieConsumptionMaster)
            AppLogger.error("CalorieConsumptionRepo", "UPDATE STARTED")
            handler.post {
                result.value = true
                AppLogger.error("CalorieConsumptionRepo", "UPDATE COMPLETED")
            }
        }
        return result
    }
}
