/*
 * Shows specialization names as rows, and tapping one opens the doctor-list screen for it. bind
 * writes the name and sets a listener that starts ActBookAppointmentGetDoctorList with the chosen
 * Specialization as the "DOCTORSPECIALITY" extra, then applies a slide-in transition.
 * updateSpecializations copies a new list in and redraws every row.
 */
package app.ui.adapters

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
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Specialization
import com.drataro.hei.activities.ActBookAppointmentGetDoctorList

class SpecializationAdapter(
    var specializations: ArrayList<Specialization>,
    val context: Context
) : RecyclerView.Adapter<SpecializationAdapter.SpecializationViewHolder>() {

    override fun onBindViewHolder(holder: SpecializationViewHolder, position: Int) {
        holder.bind(specializations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecializationViewHolder {
        val listItem = LayoutInflater.from(context).inflate(R.layout.row_book_app_cat, parent, false)
        return SpecializationViewHolder(listItem)
    }

    fun updateSpecializations(newSpecializations: List<Specialization>) {
        this.specializations = arrayListOf()
        this.specializations.addAll(newSpecializations)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return specializations.size
    }

    inner class SpecializationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rowView = view

        fun bind(model: Specialization) {
            rowView.findViewById<AppCompatTextView>(ViewIds.txtTitle).text = model.name

            rowView.setOnClickListener { view ->
                val intent = Intent(context, ActBookAppointmentGetDoctorList::class.java)
                // putExtra compiles for this object only if Specialization is Serializable or
                // Parcelable, and the receiving screen must read the same key.
                intent.putExtra("DOCTORSPECIALITY", model)
                // The cast that follows requires context to be an Activity, and
                // overridePendingTransition must run right after startActivity to affect this
                // transition.
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
            }
        }
    }

}
