/*
 * Holds the full list of calorie-burn items. getAll hands back the DAO's LiveData, while insertAll
 * and deleteAll run on one worker thread owned by this instance. After the DAO call returns, the
 * worker posts to the main-thread handler, and that posted runnable sets the per-call status to
 * true. MutableLiveData's value setter must run on the main thread, which is why the result is not
 * set on the worker.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.calorie.dao.CalorieBurnItemsDao
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieBurnItemsMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalorieBurnItemRepo(context: Context?) {
    private val itemsDao: CalorieBurnItemsDao =
        context?.let { AppDatabase.getInstance(it,AppExecutors()) }?.calorieBurnItemsDao!!
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    fun getAll(): LiveData<List<CalorieBurnItemsMaster>> {
        return itemsDao.observeAll()
    }

    fun insertAll(calorieBurnItems: List<CalorieBurnItemsMaster>): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            insertAllTask(this, calorieBurnItems, status)
        }
        return status
    }

    /**
     * Calling deleteAll and then insertAll on the same instance clears before inserting, since the
     * single worker runs tasks in submission order. Separate instances have separate workers and
     * give no such order.
     */
    fun deleteAll(): LiveData<Boolean> {
        val status = MutableLiveData<Boolean>()
        executor.execute {
            deleteAllTask(this, status)
        }
        return status
    }

    private companion object {
        private fun deleteAllTask(repo: CalorieBurnItemRepo, status: MutableLiveData<Boolean>) {
            repo.itemsDao.clear()
            AppLogger.error("CalorieBurnItemRepo","DELETE ALL STARTED")
            repo.handler.post { notifyDeleteAllDone(status) }
        }

        private fun notifyDeleteAllDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnItemRepo","DELETE ALL COMPLETED")
        }

        private fun insertAllTask(repo: CalorieBurnItemRepo, calorieBurnItems: List<CalorieBurnItemsMaster>, status: MutableLiveData<Boolean>) {
            repo.itemsDao.insertAll(calorieBurnItems)
            AppLogger.error("CalorieBurnItemRepo","INSERT ALL STARTED")
            repo.handler.post { notifyInsertAllDone(status) }
        }

        private fun notifyInsertAllDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnItemRepo","INSERT ALL COMPLETED")
        }
    }
}
