package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.MyPolicies

interface MyPoliciesDao {
    fun observeAll(): LiveData<List<MyPolicies>>

    fun clear()

    fun insertAll(list: List<MyPolicies>)

    fun observeByPair(name: String?, insuredName: String?): LiveData<List<MyPolicies>>

    /**
     * All seven filter values are nullable.
     */
    fun observeFilteredAll(
        p1: String?,
        p2: String?,
        p3: String?,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: String?
    ): LiveData<List<MyPolicies>>

    fun observeByKey(key: String?): LiveData<List<MyPolicies>>

    fun observeByFilters(
        category: String?,
        sub: String?,
        policyStatus: String?,
        status: String?
    ): LiveData<List<MyPolicies>>

    /**
     * userId is a String here, unlike the Int user ids in the calorie DAOs.
     */
    fun observeByUser(userId: String?): LiveData<List<MyPolicies>>

    /**
     * The emitted policy may be null, so observers must handle it.
     */
    fun observeById(policyId: String?): LiveData<MyPolicies?>
}
