/*
 * Declares insert and update of CalorieBurnHistoryMaster records, plus a LiveData list of them
 * filtered by user id.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieBurnHistoryMaster

interface CalorieBurnHistoryDao {
    fun insert(data: CalorieBurnHistoryMaster)

    fun observeByUser(userId: Int): LiveData<List<CalorieBurnHistoryMaster>>

    fun update(data: CalorieBurnHistoryMaster)
}
