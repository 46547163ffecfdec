/*
 * Lists diet plan titles for an ActDietPlanMenu and marks the checked one with an indicator view.
 * A tap first asks the activity to show that plan's details, then rewrites the checked flag on
 * every item so only the tapped one is set, and refreshes all rows so each indicator follows its
 * item's flag.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanSubCategoryContentDetails
import com.drataro.hei.activities.ActDietPlanMenu
import java.util.ArrayList

class DietPlanMenuAdapter2(
    mArrayList: ArrayList<DietPlanSubCategoryContentDetails>,
    mContext: Context,
    activity: ActDietPlanMenu
) :
    RecyclerView.Adapter<DietPlanMenuAdapter2.DietPlanViewHolder>() {
    var dietPlans = mArrayList
    var context = mContext
    var activity = activity


    /**
     * Inner so the click handler can reach the adapter's list, activity and notifyDataSetChanged.
     */
    inner class DietPlanViewHolder (
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up on each bind rather than held in fields.
         */
        fun bind(model: DietPlanSubCategoryContentDetails) {
            val title=itemView.findViewById<AppCompatTextView>(ViewIds.txtTitle)
            val viewTab=itemView.findViewById<View>(ViewIds.viewTab)

            title.text=model.title

            if(model.checked)
            {
                viewTab.visibility = View.VISIBLE
            }
            else
            {
                // INVISIBLE keeps the indicator's space, so titles stay aligned whether or not a
                // row is checked.
                viewTab.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener()
            {
                // Runs before the flags change, so the activity is told the position while the old
                // row is still marked.
                activity.showPlanDetails(adapterPosition)
                val size = dietPlans.size

                // Only the tapped row stays checked
                if (size > 0) {
                    for (i in 0 until size) {

                        if (adapterPosition == i) {
                            dietPlans[i].checked = true;
                        } else {
                            dietPlans[i].checked = false;
                        }
                    }
                }
                // Rebinding every row moves the indicator from the old row to the new one.
                notifyDataSetChanged()
            }
        }

    }

    override fun onBindViewHolder(holder: DietPlanViewHolder, position: Int) {
        holder.bind(dietPlans[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietPlanViewHolder {

        // Inflates with the constructor's context rather than the parent's.
        return DietPlanViewHolder(
            LayoutInflater.from(context).inflate(R.layout.row_selfhealthtitle,parent,false)
        )
    }

    override fun getItemCount(): Int {
        return dietPlans.size
    }

}
