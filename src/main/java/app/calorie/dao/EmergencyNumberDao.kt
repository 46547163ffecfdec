package app.calorie.dao

import androidx.lifecycle.LiveData
import app.core.common.data.entity.EmergencyNumber

/**
 * The emergency contacts, in the order they were added.
 */
interface EmergencyNumberDao {
    fun insert(number: EmergencyNumber)

    fun getAll(): LiveData<List<EmergencyNumber>>
}
