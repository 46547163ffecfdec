package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.PolicyDetails

interface PolicyDetailsDao {
	fun insert(data: PolicyDetails)
	/**
	 * The emitted details may be null.
	 */
	fun observeByPolicy(policyNo: String?, productCode: String?): LiveData<PolicyDetails?>

}
