package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.RenewalUrl

interface RenewalUrlDao {
    /**
     * Observers must handle a null value for the policy.
     */
    fun observeByPolicy(policyId: String): LiveData<RenewalUrl?>
}
