/*
 * Declares bulk insert of CustomerDelight records and three LiveData reads: a list of category
 * strings, the records for a name, and the records matching a five-value filter.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CustomerDelight

interface CustomerDelightDao {

    fun insertAll(list: List<CustomerDelight>)

    fun observeCategories(): LiveData<List<String>>

    fun observeByName(name: String?): LiveData<List<CustomerDelight>>

    /**
     * Any of the five values may be null.
     */
    fun observeFiltered(
        name: String?,
        state: String?,
        city: String?,
        pinCode: String?,
        category: String?
    ): LiveData<List<CustomerDelight>>
}
