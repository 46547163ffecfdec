/*
 * Lists logged calorie-burn records, each showing its name, its time in minutes and its total,
 * with an add icon on every row. A tap on any row's add icon calls the single onAddClick callback
 * with no row information, so the owner gets the same event whichever row was tapped. Rows are
 * bound by position from the given items and are not edited here.
 */
package app.calorie.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.prefs.AppPreferences
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.CalorieBurnMaster

class CalorieBurnMasterAdapter(private val context: Context, private val items: List<CalorieBurnMaster>) : RecyclerView.Adapter<CalorieBurnMasterAdapter.CalorieBurnMasterViewHolder>() {

    var onAddClick: (() -> Unit)? = null
    /**
     * Read from preferences once, when the adapter is built, with 0 when no value is stored; later
     * changes to the preference do not reach this instance.
     */
    val calorieWeight = AppPreferences.getInt("calorieWeight", 0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalorieBurnMasterViewHolder {
        return CalorieBurnMasterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_calorie_burn, parent, false))
    }

    override fun onBindViewHolder(holder: CalorieBurnMasterViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CalorieBurnMasterViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

        @SuppressLint("SetTextI18n")
        fun bind(data: CalorieBurnMaster) {
            rootView.findViewById<AppCompatTextView>(ViewIds.tvItemName).text = data.name
            // The time is shown with a " mins" suffix, so 30 shows as "30 mins".
            rootView.findViewById<AppCompatTextView>(ViewIds.tvTimeValue).text = data.time.toString() + " mins"
            rootView.findViewById<AppCompatTextView>(ViewIds.tvItemValue).text = data.totalValue.toString()
            rootView.findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener(onAddClicked(this@CalorieBurnMasterAdapter))

        }

        private fun onAddClicked(adapter: CalorieBurnMasterAdapter): (View) -> Unit {
            return {
                // Does nothing while onAddClick is null.
                adapter.onAddClick?.invoke()
            }
        }


    }
}
