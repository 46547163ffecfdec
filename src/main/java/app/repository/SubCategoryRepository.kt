package app.repository

import android.content.Context
import androidx.lifecycle.LiveData
import app.calorie.dao.EduSubCategoryDao
import app.core.AppExecutors
import com.drataro.activity.roomdb.AppDatabase
import com.drataro.activity.roomdb.entity.EduSubCategory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The stored sub-categories of the education series. As in EducationRepository, writes from every
 * instance run in order on one shared executor.
 */
class SubCategoryRepository(context: Context) {

    private val dao: EduSubCategoryDao = AppDatabase.getInstance(context, AppExecutors())!!.subCategoryDao

    fun getSubCategories(categoryName: String?): LiveData<List<EduSubCategory>> = dao.observeByCategory(categoryName)

    fun insertAll(list: List<EduSubCategory>) {
        executor.execute { dao.insertAll(list) }
    }

    fun deleteAll() {
        executor.execute { dao.clear() }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
