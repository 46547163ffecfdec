package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster

interface CalorieConsumptionDao {
    fun insert(data: CalorieConsumptionMaster)

    /**
     * The date is a String, so callers must pass it in the stored format.
     */
    fun observeByDate(date: String?,userId: Int): LiveData<List<CalorieConsumptionMaster>>

    fun getByDate(date: String?,userId: Int): List<CalorieConsumptionMaster>

    fun getAll(): List<CalorieConsumptionMaster>

    fun insertAll(list: List<CalorieConsumptionMaster>)
}
