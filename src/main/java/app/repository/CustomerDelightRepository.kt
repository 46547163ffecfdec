/*
 * Gives read access to customer delight rows and their categories as LiveData returned straight
 * from the DAO, with filtering by name, state, city, pin code and category. Server rows are stored
 * on a private single-thread executor, and insertAll gives no completion signal.
 */
package app.repository

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.calorie.dao.CustomerDelightDao
import app.core.AppExecutors
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.CustomerDelight
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CustomerDelightRepository(context: Context?) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val dao: CustomerDelightDao

    init {
        val database = if (context != null) AppDatabase.getInstance(context, AppExecutors()) else null
        // Throws NullPointerException during construction when context is null or the database has
        // no instance.
        dao = database?.customerDelightDao!!
    }


    /**
     * A getter, so each read calls the DAO again rather than reusing one LiveData.
     */
    val delightCategories: LiveData<List<String>>
        get() = dao.observeCategories()

    fun getDelights(name: String?): LiveData<List<CustomerDelight>> {
        return dao.observeByName(name)
    }

    fun getDelightsFiltered(
        name: String?,
        state: String?,
        city: String?,
        pinCode: String?,
        category: String?
    ): LiveData<List<CustomerDelight>> {
        // All five filters are passed through unchanged, nulls included; how a null filter matches
        // rows is decided by the DAO query.
        return dao.observeFiltered(name, state, city, pinCode, category)
    }

    /**
     * Stores the rows the server sent, on the executor; a row with a stored ID replaces it.
     */
    fun insertAll(list: List<CustomerDelight>) {
        executor.execute { dao.insertAll(list) }
    }
}
