/*
 * Shows a list of city names and reports a tapped row's name to an ItemClickListener through
 * onItemSelected. The list starts as the caller's own and is swapped for a fresh copy whenever
 * setCities is called.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import java.util.ArrayList

class CityAdapter(
    listCities: ArrayList<String>,
    onItemSelectedListener: ItemClickListener
) :
    RecyclerView.Adapter<CityAdapter.CityViewHolder>() {
    /**
     * Starts as the caller's list; setCities replaces it rather than changing it.
     */
    var cities = listCities
    var listener = onItemSelectedListener



    class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cityText = itemView.findViewById<AppCompatTextView>(ViewIds.txtCity)
        val cityLayout = itemView.findViewById<LinearLayoutCompat>(ViewIds.llMain)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_city,parent,false)
        )
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.cityText.text=cities[position]

        holder.cityLayout.setOnClickListener {
            // The listener gets the text shown in the row, not its position, so two rows with the
            // same name report the same value.
            listener.onItemSelected(holder.cityText.text.toString())
        }
    }


    /**
     * Copies into a new list, so later changes to newCities don't reach the adapter. The full
     * refresh suits a list replaced wholesale. Passing an empty list clears the rows.
     */
    fun setCities(newCities: List<String>) {
        cities = ArrayList()
        cities.addAll(newCities)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return cities.size
    }

}
