/*
 * Declares insert, update, delete and clear for VaultDocument records, plus a LiveData list of the
 * documents for one category id.
 */
package app.calorie.dao

import androidx.lifecycle.LiveData
import com.drataro.activity.roomdb.entity.VaultDocument

interface VaultDocumentDao {

    fun insert(data: VaultDocument)

    fun observeByCategory(categoryId: Int): LiveData<List<VaultDocument>>

    fun update(data: VaultDocument)

    fun delete(data: VaultDocument)

    fun clear()
}
