/*
 * Wraps StepsDao from the app's Room database. Clearing and inserting run on an AsyncTask
 * background thread and signal completion by setting true on a new LiveData on the main thread;
 * false is never set. Lookup by date runs on the calling thread.
 */
package app.steps.dao

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppExecutors
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.hei.wearable.pedometer.Steps

class StepsRepository(context: Context?) {

    private val dao: StepsDao

    init {
      var database =   context?.let { AppDatabase.getInstance(it, AppExecutors()) }
        // A null context leaves database null, so this !! throws NullPointerException and the
        // repository cannot be built.
        dao = database?.stepsDao!!
    }

    fun clearAllSteps() : LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg  voids: Void):Void? {
                dao.clearAll()
                return null
            }

            override fun onPostExecute(v : Void?) {
                super.onPostExecute(v)
                liveData.setValue(true)
            }
        }.execute()
        return liveData

    }
    /**
     * Runs the query synchronously, on whatever thread calls it.
     */
    fun getStepsByDate(date : String) :Steps? {
        return dao.getStepsByDate(date)

    }

    /**
     * Insert steps into the database
     * @param steps The steps to insert
     */
    fun insertSteps(steps : Steps) : LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg  voids: Void):Void? {
                dao.insertSteps(steps)
                return null
            }

            override fun onPostExecute(v : Void?) {
                super.onPostExecute(v)
                liveData.setValue(true)
            }
        }.execute()
        return liveData

    }


}
