package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.PolicyDetails

interface PolicyDetailsDao {
	fun insert(data: PolicyDetails)
	/**
	 * Both ids are required; the emitted details may be null.
	 */
	fun observeByIds(policyId: String, userId: String): LiveData<PolicyDetails?>

}
