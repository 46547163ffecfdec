/*
 * Declares bulk insert and clearing of CalorieBurnItemsMaster records, plus a LiveData list of all
 * of them.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieBurnItemsMaster

interface CalorieBurnItemsDao {
    fun insertAll(list: List<CalorieBurnItemsMaster>)

    fun observeAll(): LiveData<List<CalorieBurnItemsMaster>>

    fun clear()
}
