/*
 * Stores calorie-consumption history for a user. getHistory passes the DAO's LiveData through, and
 * insert and update are queued on a single worker thread that belongs to this instance. Each write
 * calls the DAO on that worker. Only afterwards does it post to a main-looper handler that sets
 * the returned status to true, so observers learn of completion on the main thread.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.calorie.dao.CalorieConHistoryDao
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieConHistoryMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class CalorieConHistoryRepo(context: Context?) {
    private val calorieConHistoryDao: CalorieConHistoryDao =
        context?.let { AppDatabase.getInstance(it,AppExecutors()) }?.calorieConHistoryDao!!
    /**
     * A single thread means writes from one instance never overlap and run in the order they were
     * submitted.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Bound to the main looper so posted runnables run on the main thread, where
     * MutableLiveData.value may be set.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    fun getHistory(userId: Int): LiveData<List<CalorieConHistoryMaster>> {
        return calorieConHistoryDao.observeByUser(userId)
    }

    fun insert(calorieConHistoryMaster: CalorieConHistoryMaster): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            insertTask(this, calorieConHistoryMaster, status)
        }
        return status
    }

    fun update(calorieConHistoryMaster: CalorieConHistoryMaster): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            updateTask(this, calorieConHistoryMaster, status)
        }
        return status
    }

    private companion object {
        /**
         * The STARTED line is logged after the DAO call has returned. If that call throws, neither
         * log line appears and no post happens, leaving status without a value.
         */
        private fun insertTask(repo: CalorieConHistoryRepo, calorieConHistoryMaster: CalorieConHistoryMaster, status: MutableLiveData<Boolean>) {
            repo.calorieConHistoryDao.insert(calorieConHistoryMaster)
            AppLogger.error("CalorieConHistoryRepo","INSERT STARTED")
            repo.handler.post { notifyInsertDone(status) }
        }

        private fun notifyInsertDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieConHistoryRepo","INSERT COMPLETED")
        }

        private fun updateTask(repo: CalorieConHistoryRepo, calorieConHistoryMaster: CalorieConHistoryMaster, status: MutableLiveData<Boolean>) {
            repo.calorieConHistoryDao.update(calorieConHistoryMaster)
            AppLogger.error("CalorieConHistoryRepo","UPDATE STARTED")
            repo.handler.post { notifyUpdateDone(status) }
        }

        private fun notifyUpdateDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieConHistoryRepo","UPDATE COMPLETED")
        }
    }
}
