/*
 * Lists a doctor's time slots and passes the tapped one to the slot screen. Each bound row shows
 * "starttime-endtime", for example "10:00-10:30", and takes its enabled state from the slot's
 * availability flag. A tap calls activity.selectSlot with that slot. The slot list is fixed at
 * construction, and the adapter has no method to replace it.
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
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.DoctorSlot
import com.drataro.hei.activities.ActBookAppointmentGetDoctorSlots

class DoctorSlotAdapter(
    private val slots: ArrayList<DoctorSlot>,
    private val context: Context,
    private val activity: ActBookAppointmentGetDoctorSlots
) : RecyclerView.Adapter<DoctorSlotAdapter.DoctorSlotViewHolder>() {

    override fun onBindViewHolder(holder: DoctorSlotViewHolder, position: Int) {
        holder.bind(slots[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorSlotViewHolder {
        val listItem = LayoutInflater.from(context).inflate(R.layout.row_book_timeslots, parent, false)
        return DoctorSlotViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return slots.size
    }

    inner class DoctorSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rowView = view

        fun bind(model: DoctorSlot) {
            val slot = "${model.starttime}-${model.endtime}"
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).text = slot
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).isEnabled = model.isIsavailable
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).isClickable = !model.isIsavailable


            // Set on every bind, so a recycled row passes the slot it now shows rather than an
            // earlier one.
            rowView.findViewById<TextView>(ViewIds.tvTimeSlot).setOnClickListener { view ->
                activity.selectSlot(model)
            }
        }
    }

}
