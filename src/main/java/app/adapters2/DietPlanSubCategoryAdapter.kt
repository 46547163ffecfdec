/*
 * Lists the sub-categories of one diet plan category and opens the menu screen for the one that is
 * tapped. Rows come from row_physicallistsub and show only the name. Each tap builds an Intent
 * from the tapped item plus the category id the adapter holds. The context must be an Activity
 * because of the cast used for the transition.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoriesDetails
import com.drataro.hei.activities.ActDietPlanMenu

import java.util.ArrayList

class DietPlanSubCategoryAdapter(
    private val subCategories: ArrayList<DietPlanSubCategoriesDetails>,
    private val context: Context,
    private val categoryId: Int,
) : RecyclerView.Adapter<DietPlanSubCategoryAdapter.SubCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_physicallistsub, parent, false)
        return SubCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategories[position])
    }

    override fun getItemCount(): Int = subCategories.size

    inner class SubCategoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(model: DietPlanSubCategoriesDetails) {
            root.findViewById<AppCompatTextView>(ViewIds.txtTitleSub).text = model.name

            root.setOnClickListener {
                onItemClick(model)
            }
        }

        private fun onItemClick(model: DietPlanSubCategoriesDetails) {
            val intent = Intent(context, ActDietPlanMenu::class.java)
            // categoryId is the parent category's id and is the same for every row, while each
            // row's own id goes as subCatId.
            intent.putExtra("catId", categoryId)
            intent.putExtra("subCatId", model.id)
            intent.putExtra("description", model.description)
            // The sub-category name is reused as the downloadFileName extra.
            intent.putExtra("downloadFileName", model.name)
            // isFrom is always the fixed text normal when the menu is opened from this list.
            intent.putExtra("isFrom", "normal")
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }

    }
}
