/*
 * Reads and writes calorie-burn rows for a member in three ways: a LiveData straight from the DAO,
 * a blocking list, and queued writes. insertAll and update go to a single-thread executor of this
 * instance and call the DAO there. They then post to the main-looper handler, where the status
 * they returned is set to true. The status is a fresh MutableLiveData per call with no initial
 * value, so an observer sees only the one true.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import app.calorie.dao.CalorieBurnMasterDao
import app.core.util.AppLogger
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CalorieBurnMaster
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CalorieBurnRepo(context: Context?) {
    private val calorieBurnDao: CalorieBurnMasterDao =
        context?.let { AppDatabase.getInstance(it,AppExecutors()) }?.calorieBurnMasterDao!!
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    /**
     * Comes straight from the DAO without the executor; the DAO drives updates for this memberId.
     */
    fun getCaloriesLive(memberId: Int): LiveData<List<CalorieBurnMaster>> {
        return calorieBurnDao.observeByMember(memberId)
    }

    /**
     * Runs the DAO query on the calling thread and returns when it does. Unlike the other members,
     * it neither queues the work nor hands back LiveData.
     */
    fun getCalories(memberId: Int): List<CalorieBurnMaster> {
        return calorieBurnDao.getByMember(memberId)
    }

    fun insertAll(calorieBurnMaster: List<CalorieBurnMaster>): LiveData<Boolean> {
        val status: MutableLiveData<Boolean> = MutableLiveData()
        executor.execute(Runnable { insertAllTask(this, calorieBurnMaster, status) })
        return status
    }

    fun update(calorieBurnMaster: CalorieBurnMaster): LiveData<Boolean> {
        val status: MutableLiveData<Boolean> = MutableLiveData()
        executor.execute(Runnable { updateTask(this, calorieBurnMaster, status) })
        return status
    }

    private companion object {
        /**
         * Takes the repo as a parameter because the companion has no instance of its own. Being
         * inside the class, it can still reach the private DAO and handler.
         */
        private fun insertAllTask(repo: CalorieBurnRepo, calorieBurnMaster: List<CalorieBurnMaster>, status: MutableLiveData<Boolean>) {
            repo.calorieBurnDao.insertAll(calorieBurnMaster)
            AppLogger.error("CalorieBurnRepo","INSERT ALL STARTED")
            repo.handler.post { notifyInsertAllDone(status) }
        }

        private fun notifyInsertAllDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnRepo","INSERT ALL COMPLETED")
        }

        private fun updateTask(repo: CalorieBurnRepo, calorieBurnMaster: CalorieBurnMaster, status: MutableLiveData<Boolean>) {
            repo.calorieBurnDao.update(calorieBurnMaster)
            AppLogger.error("CalorieBurnRepo","UPDATE STARTED")
            repo.handler.post { notifyUpdateDone(status) }
        }

        private fun notifyUpdateDone(status: MutableLiveData<Boolean>) {
            status.value = true
            AppLogger.error("CalorieBurnRepo","UPDATECalorieBurnRepo COMPLETED")
        }
    }
}
