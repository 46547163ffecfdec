package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CustomerDelight

interface CustomerDelightDao {

    fun insertAll(list: List<CustomerDelight>)

    fun observeCategories(): LiveData<List<String>>

    fun observeByCategory(category: String?): LiveData<List<CustomerDelight>>

    /**
     * Any of the five values may be null.
     */
    fun observeFiltered(
        cat1: String?,
        cat2: String?,
        cat3: String?,
        cat4: String?,
        cat5: String?
    ): LiveData<List<CustomerDelight>>
}
