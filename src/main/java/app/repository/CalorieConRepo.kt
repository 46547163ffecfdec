/*
 * Manages the full calorie-consumption table. getAll and getCount pass through the DAO's LiveData,
 * and insert, insertAll and deleteAll are queued on a single-thread executor owned by this
 * instance. Each queued task calls the DAO on the worker, then posts a runnable to the main-looper
 * handler that sets the call's status to true. Because one worker runs the tasks, a deleteAll
 * followed by insertAll on the same instance clears the table before it fills it. Another instance
 * has its own worker and gives no such order.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.calorie.dao.CalorieConDao
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieConMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalorieConRepo(context: Context?) {
    private val calorieConDao: CalorieConDao =
        context?.let { AppDatabase.getInstance(it,AppExecutors()) }?.calorieConDao!!
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    fun getAll(): LiveData<List<CalorieConMaster>> {
        return calorieConDao.observeAll()
    }

    /**
     * The count comes from the DAO as LiveData; the repo neither caches nor recomputes it.
     */
    fun getCount(): LiveData<Int> {
        return calorieConDao.observeCount()
    }

    fun insert(calorieConMaster: CalorieConMaster): LiveData<Boolean> {
        // A new MutableLiveData per call starts with no value and is set to true only by the
        // posted runnable. An observer that sees no value is therefore watching a DAO call that
        // has not yet returned or that threw.
        val status = MutableLiveData<Boolean>()
        executor.execute {
            insertTask(this, calorieConMaster, status)
        }
        return status
    }

    fun insertAll(calorieConMastersList: List<CalorieConMaster>): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            insertAllTask(this, calorieConMastersList, status)
        }
        return status
    }

    fun deleteAll(): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            deleteAllTask(this, status)
        }
        return status
    }

    private companion object {
        private fun deleteAllTask(repo: CalorieConRepo, status: MutableLiveData<Boolean>) {
            repo.calorieConDao.clear()
            AppLogger.error("CalorieConRepo","DELETE ALL STARTED")
            repo.handler.post { notifyDeleteAllDone(status) }
        }

        private fun notifyDeleteAllDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieConRepo","DELETE ALL COMPLETED")
        }

        private fun insertTask(repo: CalorieConRepo, calorieConMaster: CalorieConMaster, status: MutableLiveData<Boolean>) {
            repo.calorieConDao.insert(calorieConMaster)
            AppLogger.error("CalorieConRepo","INSERT STARTED")
            repo.handler.post { notifyInsertDone(status) }
        }

        private fun notifyInsertDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieConRepo","INSERT COMPLETED")
        }

        private fun insertAllTask(repo: CalorieConRepo, calorieConMastersList: List<CalorieConMaster>, status: MutableLiveData<Boolean>) {
            repo.calorieConDao.insertAll(calorieConMastersList)
            AppLogger.error("CalorieConRepo","INSERT ALL STARTED")
            repo.handler.post { notifyInsertAllDone(status) }
        }

        private fun notifyInsertAllDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieConRepo","INSERT ALL COMPLETED")
        }
    }
}
