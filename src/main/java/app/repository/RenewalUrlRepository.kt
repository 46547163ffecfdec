/*
 * Serves the renewal URL row for a product as LiveData straight from the DAO, and stores server
 * rows on a private single-thread executor with no completion signal.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.calorie.dao.RenewalUrlDao
import app.core.AppExecutors
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.RenewalUrl
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RenewalUrlRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: RenewalUrlDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // A null context or a missing database makes this !! throw during construction.
        dao = database?.renewalUrlDao!!
    }


    fun getRenewalUrl(product: String?): LiveData<RenewalUrl?> {
        return dao.observeByProduct(product)
    }

    /**
     * Adds the rows the server sent, on the executor.
     */
    fun insertAll(list: List<RenewalUrl>) {
        executor.execute { dao.insertAll(list) }
    }
}
