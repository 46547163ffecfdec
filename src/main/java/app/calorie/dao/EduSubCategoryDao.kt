package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.EduSubCategory

/**
 * The sub-categories of the education series, read by their category's name.
 */
interface EduSubCategoryDao {
    fun insertAll(list: List<EduSubCategory>)

    fun clear()

    fun observeByCategory(categoryName: String?): LiveData<List<EduSubCategory>>
}
