package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieConsumptionMaster

interface CalorieConsumptionDao {
    fun insert(data: CalorieConsumptionMaster)

    /**
     * The meal type is a String, so callers must pass it as stored, e.g. "Breakfast".
     */
    fun observeByMealType(mealType: String?,memberId: Int): LiveData<List<CalorieConsumptionMaster>>

    fun getByMealType(mealType: String?,memberId: Int): List<CalorieConsumptionMaster>

    fun getAll(): List<CalorieConsumptionMaster>

    fun insertAll(list: List<CalorieConsumptionMaster>)
}
