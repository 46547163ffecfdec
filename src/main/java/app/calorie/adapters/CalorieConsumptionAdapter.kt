/*
 * Shows a searchable list of food items with their calorie value and a quantity that the user
 * raises or lowers with plus and minus buttons, storing each change in the item's quantity. Rows
 * come from filteredList, which starts as the same list object as itemlist and is replaced by the
 * filter. Matched items are the same objects as in the full list, so a quantity set while filtered
 * stays set there. Views are inflated from the parent's context, so the adapter takes no context
 * of its own.
 */
package app.calorie.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.hei.models.CalorieConsumption
import java.util.Locale

class CalorieConsumptionAdapter(private val itemlist: ArrayList<CalorieConsumption>) :
    RecyclerView.Adapter<CalorieConsumptionAdapter.CalorieConsumptionViewHolder>(), Filterable {

    /**
     * Every row shown, counted or edited goes through this list.
     */
    var filteredList = itemlist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalorieConsumptionViewHolder {
        return CalorieConsumptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_cal_consumption_add, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CalorieConsumptionViewHolder, position: Int) {
        val item = filteredList[position]

        holder.bind(item)

    }

    inner class CalorieConsumptionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView),
        View.OnClickListener {

        fun bind(data: CalorieConsumption) {
            rootView.findViewById<AppCompatTextView>(ViewIds.tvItemName).text = data.name
            rootView.findViewById<AppCompatTextView>(ViewIds.tvCalorie).text = data.calorie.toString()
            rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text = data.quantity.toString()

            // The holder handles both buttons and tells them apart by view id in onClick.
            rootView.findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener(this)
            rootView.findViewById<AppCompatImageView>(ViewIds.ivMinus).setOnClickListener(this)

        }

        override fun onClick(v: View?) {
            // The current quantity is parsed from the count on screen instead of being read from
            // the item.
            var count = rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text.toString().toInt()
            when (v?.id) {
                R.id.ivAdd -> {
                    count += 1
                }
                // The quantity never goes below zero: 0 stays 0, and 2 becomes 1.
                R.id.ivMinus -> {
                    if (count <= 0)
                        count = 0
                    else
                        count -= 1
                }
            }
            rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text = count.toString()
            // The new quantity is stored at the holder's current position in the list on screen,
            // and then all rows rebind from the items.
            filteredList[adapterPosition].quantity = count
            notifyDataSetChanged()
        }

    }


    override fun getItemCount(): Int {
        return filteredList.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            // Keeps the items whose name contains the query, ignoring case
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                val resultList: ArrayList<CalorieConsumption>
                // An empty query brings back the full itemlist. Both sides are lowercased with
                // Locale.ROOT, so "app" keeps "Apple" and "Pineapple".
                if (charString.isEmpty()) {
                    resultList = itemlist
                } else {
                    val matches = ArrayList<CalorieConsumption>()
                    for (item in itemlist) {
                        if (item.name.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))) {
                            matches.add(item)
                        }
                    }
                    resultList = matches
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            /**
             * Runs on the main thread after performFiltering, where the list on screen is swapped
             * and all rows are refreshed.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredList = results?.values as ArrayList<CalorieConsumption>
                notifyDataSetChanged()
            }
        }
    }

}
