package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CustomerDelight

interface CustomerDelightDao {

    fun observeCategories(): LiveData<List<String>>

    fun observeByCategory(category: String): LiveData<List<CustomerDelight>>

    /**
     * cat1 and cat2 are required; cat3 to cat5 may be null.
     */
    fun observeFiltered(
        cat1: String,
        cat2: String,
        cat3: String?,
        cat4: String?,
        cat5: String?
    ): LiveData<List<CustomerDelight>>
}
