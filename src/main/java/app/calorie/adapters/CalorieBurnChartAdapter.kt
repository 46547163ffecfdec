/*
 * Lists calorie-burn records for display only, one row per record showing its name and its total
 * with a " Kcal" suffix. Rows have no click handling. The adapter inflates the row layout and
 * binds each record by position from the list it was given.
 */
package app.calorie.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.CalorieBurnMaster

class CalorieBurnChartAdapter(private val context: Context, private val items: ArrayList<CalorieBurnMaster>) : RecyclerView.Adapter<CalorieBurnChartAdapter.CalorieBurnChartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalorieBurnChartViewHolder {
        return CalorieBurnChartViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_cal_burning_chart_item, parent, false))
    }

    override fun onBindViewHolder(holder: CalorieBurnChartViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CalorieBurnChartViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        @SuppressLint("SetTextI18n")
        fun bind(data: CalorieBurnMaster) {
            rootView.findViewById<AppCompatTextView>(ViewIds.tvItemName).text = data.name
            // A total that prints to non-empty text is shown with its unit, so 120 becomes "120
            // Kcal". Otherwise the value field is set to empty text, so a recycled row does not
            // keep an old total.
            if (data.totalValue.toString().isNotEmpty())
                rootView.findViewById<AppCompatTextView>(ViewIds.tvItemValue).text = data.totalValue.toString() + " Kcal"
            else
                rootView.findViewById<AppCompatTextView>(ViewIds.tvItemValue).text = ""

        }

    }
}
