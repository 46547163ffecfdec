package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.calorie.dao.EducationCategoryDao
import app.core.AppExecutors
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.EducationCategory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The stored categories of the education series. Writes go through one single-thread executor
 * shared by every instance, so deleteAll followed by insertAll runs in that order even when each
 * call is made on a new repository, as the utility screen does.
 */
class EducationRepository(context: Context) {

    private val dao: EducationCategoryDao = AppDatabase.getInstance(context, AppExecutors())!!.educationDao

    fun getEducationItems(): LiveData<List<EducationCategory>> = dao.observeAll()

    fun insertAll(list: List<EducationCategory>) {
        executor.execute { dao.insertAll(list) }
    }

    fun deleteAll() {
        executor.execute { dao.clear() }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
