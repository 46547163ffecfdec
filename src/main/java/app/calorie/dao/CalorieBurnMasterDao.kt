package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieBurnMaster

interface CalorieBurnMasterDao {
    fun update(data: CalorieBurnMaster)

    /**
     * LiveData counterpart of getByPage; callers observe it rather than read once.
     */
    fun observeAll(memberId: Int): LiveData<List<CalorieBurnMaster>>

    fun getByPage(memberId: Int): List<CalorieBurnMaster>

    fun insertAll(list: List<CalorieBurnMaster>)
}
