/*
 * Persists calorie-burn history rows for a user. Reads return the DAO's LiveData as it is, while
 * insert and update are queued on a single-thread executor that belongs to this instance. A queued
 * task calls the DAO on the worker thread, then posts to a main-looper handler, which sets the
 * returned status to true. Callers therefore get a LiveData with no value at first and see true
 * once the write has returned. Two writes on one instance run in the order they were submitted.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.calorie.dao.CalorieBurnHistoryDao
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalorieBurnHistoryRepo(context: Context?) {
    /**
     * A null context turns the whole chain null, and !! then throws NullPointerException while the
     * repo is being constructed.
     */
    private val historyDao: CalorieBurnHistoryDao =
        context?.let { AppDatabase.getInstance(it,AppExecutors()) }?.calorieBurnHistoryDao!!
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    fun getHistory(userId : Int):LiveData<List<CalorieBurnHistoryMaster>>{
        return historyDao.observeByUser(userId)
    }

    /**
     * If the DAO call throws on the worker thread, nothing is posted, so the returned status never
     * receives a value.
     */
    fun insert(calorieBurnHistoryMaster: CalorieBurnHistoryMaster): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            insertTask(this, calorieBurnHistoryMaster, status)
        }
        return status
    }

    fun update(calorieBurnHistoryMaster: CalorieBurnHistoryMaster): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            updateTask(this, calorieBurnHistoryMaster, status)
        }
        return status
    }

    private companion object {
        private fun insertTask(repo: CalorieBurnHistoryRepo, calorieBurnHistoryMaster: CalorieBurnHistoryMaster, status: MutableLiveData<Boolean>) {
            repo.historyDao.insert(calorieBurnHistoryMaster)
            AppLogger.error("CalorieBurnHistoryRepo","INSERT STARTED")
            repo.handler.post { notifyInsertDone(status) }
        }

        private fun notifyInsertDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnHistoryRepo","INSERT COMPLETED")
        }

        private fun updateTask(repo: CalorieBurnHistoryRepo, calorieBurnHistoryMaster: CalorieBurnHistoryMaster, status: MutableLiveData<Boolean>) {
            repo.historyDao.update(calorieBurnHistoryMaster)
            AppLogger.error("CalorieBurnHistoryRepo","UPDATE STARTED")
            repo.handler.post { notifyUpdateDone(status) }
        }

        private fun notifyUpdateDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnHistoryRepo","UPDATE COMPLETED")
        }
    }
}
