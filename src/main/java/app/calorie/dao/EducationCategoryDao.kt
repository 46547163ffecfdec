package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.EducationCategory

/**
 * The education series' categories, replaced as a whole when the series is fetched.
 */
interface EducationCategoryDao {
    fun insertAll(list: List<EducationCategory>)

    fun clear()

    fun observeAll(): LiveData<List<EducationCategory>>
}
