package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.RenewalUrl

interface RenewalUrlDao {
    fun insertAll(list: List<RenewalUrl>)

    /**
     * Observers must handle a null value for the policy.
     */
    fun observeByPolicy(policyId: String?): LiveData<RenewalUrl?>
}
