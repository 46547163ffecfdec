/*
 * Shows a list of diet plan content entries in a RecyclerView, one row per item in the given list.
 * Each row inflates row_dietplansubcategorycontent. Its holder fills four text views: the item's
 * amount, quantity and name, plus the single amountMain string passed to the constructor, which
 * every row shows unchanged.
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
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoryContentDetails

class DietPlanContentAdapter(private val items: ArrayList<DietPlanCategoryContentDetails>, private val context: Context, private val amountMain: String) : RecyclerView.Adapter<DietPlanContentAdapter.SubCategoryViewHolder>() {

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.row_dietplansubcategorycontent, parent, false)

        return SubCategoryViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner so that bind can read the adapter's amountMain. The text views are looked up again on
     * every bind rather than kept in fields.
     */
    inner class SubCategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: DietPlanCategoryContentDetails) {
            itemView.findViewById<AppCompatTextView>(ViewIds.txtAmountTop).text = model.amount
            itemView.findViewById<AppCompatTextView>(ViewIds.txtAmountBottom).text = amountMain
            itemView.findViewById<AppCompatTextView>(ViewIds.txtQuantity).text = model.quantity
            itemView.findViewById<AppCompatTextView>(ViewIds.txtTitle).text = model.name
        }
    }
}
