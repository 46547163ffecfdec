/*
 * Lists the allergies already chosen, each with a delete icon, and reports a tapped icon's row
 * text to an ItemClickListener through onItemSelected. Nothing is removed here: the row stays
 * until the list is changed and the adapter told.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import java.util.ArrayList

class SelectedAllergyAdapter (
    listAllergies: ArrayList<String>,
    onItemSelectedListener: ItemClickListener
) :
    RecyclerView.Adapter<SelectedAllergyAdapter.SelectedAllergyViewHolder>() {
    /**
     * The caller's list itself, read on each bind and by getItemCount.
     */
    var items = listAllergies
    var listener = onItemSelectedListener



    class SelectedAllergyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemText = itemView.findViewById<AppCompatTextView>(ViewIds.tvAllergy)
        val deleteIcon = itemView.findViewById<AppCompatImageView>(ViewIds.ivDelete)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedAllergyViewHolder {
        return SelectedAllergyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_allergy,parent,false)
        )
    }

    override fun onBindViewHolder(holder: SelectedAllergyViewHolder, position: Int) {
        holder.itemText.text=items[position]

        holder.deleteIcon.setOnClickListener {
            // Sends the shown text rather than the position, so rows with equal text report the
            // same value.
            listener.onItemSelected(holder.itemText.text.toString())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
