package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.CalorieBurnMaster

interface CalorieBurnMasterDao {
    fun update(data: CalorieBurnMaster)

    /**
     * LiveData counterpart of getByMember; callers observe it rather than read once.
     */
    fun observeByMember(memberId: Int): LiveData<List<CalorieBurnMaster>>

    fun getByMember(memberId: Int): List<CalorieBurnMaster>

    fun insertAll(list: List<CalorieBurnMaster>)
}
