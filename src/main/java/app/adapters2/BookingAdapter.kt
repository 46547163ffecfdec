/*
 * Shows each booking as a row with the doctor, specialization, fee, time slot, address and status,
 * and sends rating and cancelling back to the hosting bookings activity. onCreateViewHolder
 * inflates row_all_bookings, and onBindViewHolder passes the item at that position to bindBooking.
 * bindBooking fills every field and chooses which buttons appear from the model's status.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.dialog.RateAppointmentDialog
import app.util.DateUtils
import app.util.DialogActionListener
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.BookingDetails
import com.drataro.hei.activities.ActBookAppointmentAllBookings

/**
 * The caller's list is kept by reference and read on every bind, so the activity must notify the
 * adapter after changing it.
 */
class BookingAdapter(
    val bookings: ArrayList<BookingDetails>, val context: Context,
    private val activity: ActBookAppointmentAllBookings
) :
    RecyclerView.Adapter<BookingAdapter.BookingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_all_bookings, parent, false)
        return BookingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        holder.bindBooking(bookings[position])
    }

    override fun getItemCount(): Int {
        return bookings.size
    }

    /**
     * Each view is looked up by id on every bind rather than cached. The click listeners are
     * replaced each time, so they always refer to the model just bound.
     */
    inner class BookingViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bindBooking(model: BookingDetails) {
            itemView.findViewById<TextView>(ViewIds.tvDoctorName).text = model.doctorname
            // The rate button shows only when apitype is 1 and the status is complete or
            // completed, in any letter case. Every other booking hides it with GONE.
            if (model.apitype == 1 && (model.status.equals(
                    "complete", ignoreCase = true
                ) || model.status.equals("completed", ignoreCase = true))
            ) {
                itemView.findViewById<AppCompatTextView>(ViewIds.tRateFull).visibility = View.VISIBLE
            } else {
                itemView.findViewById<AppCompatTextView>(ViewIds.tRateFull).visibility = View.GONE
            }
            // When the discount is above zero, tvRate shows the discounted fee and tvRateCut the
            // full fee. Otherwise tvRateCut is made INVISIBLE, which keeps its space, and tvRate
            // shows the full fee.
            if (model.discountedfees > 0) {
                itemView.findViewById<TextView>(ViewIds.tvRate).text =
                    model.discountedfees.toString()
                itemView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tvRateCut).text =
                    model.fees.toString()
            } else {
                itemView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(ViewIds.tvRate).text = model.fees.toString()
            }
            itemView.findViewById<TextView>(ViewIds.tvSpecialization).text =
                model.specialization
            // If anything in this block throws, the catch swallows it and tvTimeSlot keeps the
            // text it had before this bind.
            try {
                // For a start of 10:00 and an end of 10:30, the slot reads 10:00-10:30. It is
                // followed by two spaces and the slot date, rewritten from yyyy-MM-dd to full
                // month name, two-digit day and year.
                val s =
                    model.starttime + "-" + model.endtime
                var date = ""
                date = DateUtils.convertDateFormat(
                    "yyyy-MM-dd",
                    "MMMM dd, yyyy",
                    model.slotdate
                )

                itemView.findViewById<TextView>(ViewIds.tvTimeSlot).text =
                    String.format("%s  %s", s, date)
            } catch (e: Exception) {
            }
            itemView.findViewById<TextView>(ViewIds.tvAddress).text = model.address
            val tRate = itemView.findViewById<AppCompatTextView>(ViewIds.tRateFull)
            // Tapping rate opens RateAppointmentDialog for this booking. Only a submit reaches the
            // activity, which gets the submitting view's tag as a String together with mDetails.
            // Cancel and close do nothing here.
            tRate.setOnClickListener {
                val rateAppointmentDialog = RateAppointmentDialog(
                    activity, model.mDetails, object : DialogActionListener {
                        override fun onCancelled(view: View) {}
                        override fun onSubmitted(view: View) {
                            activity.rateDoctor(
                                view.tag as String,
                                model.mDetails
                            )
                        }

                        override fun onClosed() {}
                    })
                rateAppointmentDialog.show()
            }
            val tvCancel = itemView.findViewById<AppCompatTextView>(ViewIds.tvCancelFull)
            tvCancel.setOnClickListener {
                // adapterPosition is read at tap time, so the activity gets the row's current
                // position rather than the one it had at bind.
                activity.cancelBooking(adapterPosition)
            }
            // Cancelling is offered only while the status is none of Cancel, Cancelled, complete
            // or completed, compared without case.
            if (model.status.equals(
                    "Cancel",
                    ignoreCase = true
                ) || model.status.equals(
                    "Cancelled",
                    ignoreCase = true
                ) || model.status.equals(
                    "complete",
                    ignoreCase = true
                ) || model.status.equals(
                    "completed",
                    ignoreCase = true
                )
            ) {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvCancelFull).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvCancelFull).visibility = View.VISIBLE
            }
            // A raw status of Cancel is displayed as Cancelled, and any other status is shown as
            // received.
            if (model.status.equals("Cancel", ignoreCase = true)) {
                itemView.findViewById<TextView>(ViewIds.tvStatus).text = "Cancelled"
            } else {
                itemView.findViewById<TextView>(ViewIds.tvStatus).text = model.status
            }
        }
    }
}
