/*
 * Lists plan details in a RecyclerView. onCreateViewHolder inflates row_dietplan_menu for each
 * row, and onBindViewHolder hands the item at that position to the holder, which writes its name
 * and value into two text views. The list passed in is read directly, so changes to it must be
 * followed by a notify call on the adapter.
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
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.PlanDetail

class DietPlanMenuAdapter(private val items: ArrayList<PlanDetail>, private val context: Context) : RecyclerView.Adapter<DietPlanMenuAdapter.DietPlanViewHolder>() {

    override fun onBindViewHolder(holder: DietPlanViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietPlanViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.row_dietplan_menu, parent, false)

        return DietPlanViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DietPlanViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both text views are found again on each bind; the holder caches nothing.
         */
        fun bind(model: PlanDetail) {
            itemView.findViewById<AppCompatTextView>(ViewIds.txtTitle).text = model.name
            itemView.findViewById<AppCompatTextView>(ViewIds.txtQuantity).text = model.value
        }
    }
}
