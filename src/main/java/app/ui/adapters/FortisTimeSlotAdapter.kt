/*
 * Lists FortisTimeSlot entries in the shared timeslot row layout and hands the tapped slot to
 * activity.setSelectedSlot. Each row shows "starttime-endtime", and, unlike DoctorSlotAdapter, no
 * availability state is applied, so every row responds to a tap the same way.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.FortisTimeSlot
import com.drataro.hei.activities.ActBookAppointmentGetDoctorSlotsFortis

class FortisTimeSlotAdapter(
    val fortisSlots: ArrayList<FortisTimeSlot>,
    val context: Context,
    val activity: ActBookAppointmentGetDoctorSlotsFortis
) : RecyclerView.Adapter<FortisTimeSlotAdapter.FortisTimeSlotViewHolder>() {

    override fun onBindViewHolder(holder: FortisTimeSlotViewHolder, position: Int) {
        holder.bind(fortisSlots[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FortisTimeSlotViewHolder {
        val listItem = LayoutInflater.from(context).inflate(R.layout.row_book_timeslots, parent, false)
        return FortisTimeSlotViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return fortisSlots.size
    }

    inner class FortisTimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rowView = view

        fun bind(model: FortisTimeSlot) {
            val slot = "${model.starttime}-${model.endtime}"
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).text = slot


            // Rebound on each bind, so a recycled row reports its current slot; the list reference
            // never changes after construction.
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).setOnClickListener { view ->
                activity.setSelectedSlot(model)
            }
        }
    }

}
