/*
 * Declares bulk insert and clearing of MyPolicies records, and LiveData reads of them by product,
 * by product type, and by policy number. The product and product-type reads take one, two or four
 * values, and the filtered read takes seven nullable values.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.MyPolicies

interface MyPoliciesDao {
    fun observeAll(): LiveData<List<MyPolicies>>

    fun clear()

    fun insertAll(list: List<MyPolicies>)

    fun observeByEitherProduct(product1: String?, product2: String?): LiveData<List<MyPolicies>>

    fun observeFilteredAll(
        p1: String?,
        p2: String?,
        p3: String?,
        p4: String?,
        p5: String?,
        p6: String?,
        p7: String?
    ): LiveData<List<MyPolicies>>

    fun observeByProductType(productType: String?): LiveData<List<MyPolicies>>

    fun observeByAnyProductType(
        productType1: String?,
        productType2: String?,
        productType3: String?,
        productType4: String?
    ): LiveData<List<MyPolicies>>

    /**
     * product is a LIKE pattern for the Product column.
     */
    fun observeByProduct(product: String?): LiveData<List<MyPolicies>>

    /**
     * The emitted value is nullable, so observers must handle a null single policy rather than an
     * empty list.
     */
    fun observeByPolicyNo(policyNo: String?): LiveData<MyPolicies?>
}
