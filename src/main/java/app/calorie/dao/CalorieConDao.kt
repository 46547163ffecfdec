/*
 * Declares single and bulk inserts and clearing of CalorieConMaster records, with LiveData views
 * of all records and their count.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieConMaster

interface CalorieConDao {
    fun insert(data: CalorieConMaster)

    fun observeAll(): LiveData<List<CalorieConMaster>>

    fun insertAll(list: List<CalorieConMaster>)

    fun clear()

    fun observeCount(): LiveData<Int>
}
