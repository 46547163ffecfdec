/*
 * Declares single and bulk inserts, deletion and clearing of VaultCategory records, plus a
 * LiveData list of all of them.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.VaultCategory

interface VaultCategoryDao {
    fun insertAll(data: List<VaultCategory>)

    fun insert(data: VaultCategory)

    fun clear()

    fun observeAll(): LiveData<List<VaultCategory>>

    fun delete(data: VaultCategory)
}
