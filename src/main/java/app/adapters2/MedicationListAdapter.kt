/*
 * Lists medication names as text rows, each with a delete icon, and reports through an
 * ItemClickListener which name the user wants removed. The adapter only reports the tap. Removing
 * the entry and refreshing the list are left to the listener.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds

import com.drataro.activity.R

import app.listeners.ItemClickListener

import java.util.ArrayList

class MedicationListAdapter(
    listMedication: ArrayList<String>,
    onItemSelectedListener: ItemClickListener
) : RecyclerView.Adapter<MedicationListAdapter.MedicationViewHolder>() {

    class MedicationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val medicationView = view.findViewById<AppCompatTextView>(ViewIds.tvMedication)
        val deleteIcon = view.findViewById<AppCompatImageView>(ViewIds.ivDelete)
    }

    private var medications = listMedication
    private var listener = onItemSelectedListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_medication, parent, false)
        return MedicationViewHolder(view)
    }

    override fun onBindViewHolder(holder: MedicationViewHolder, position: Int) {
        holder.medicationView.text = medications[position]
        holder.deleteIcon.setOnClickListener {
            // The name is read back from the row's text rather than found by position, so the
            // listener cannot tell two equal names apart.
            listener.onItemSelected(holder.medicationView.text.toString())
        }
    }

    override fun getItemCount(): Int = medications.size
}
