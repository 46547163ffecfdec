/*
 * Declares insert and update of CalorieConHistoryMaster records, plus a LiveData list of them
 * filtered by user id.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieConHistoryMaster

interface CalorieConHistoryDao {
    fun insert(data: CalorieConHistoryMaster)

    fun update(data: CalorieConHistoryMaster)

    fun observeByUser(userId: Int): LiveData<List<CalorieConHistoryMaster>>
}
