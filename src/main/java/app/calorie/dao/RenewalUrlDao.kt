package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.RenewalUrl

interface RenewalUrlDao {
    fun insertAll(list: List<RenewalUrl>)

    /**
     * Observers must handle a null value for the product.
     */
    fun observeByProduct(product: String?): LiveData<RenewalUrl?>
}
