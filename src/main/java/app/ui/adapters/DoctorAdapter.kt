/*
 * Fills a RecyclerView with doctor rows and reports taps back to the doctor-list screen.
 * RecyclerView calls onCreateViewHolder to inflate a row, then onBindViewHolder, which passes the
 * doctor at that position to DoctorViewHolder.bind. bind writes the name, the joined address and
 * the specialization, picks a tag and a rating by apitype, fills the fee text, then sets a click
 * listener that calls activity.onDoctorClicked. updateDoctors swaps in a new list and redraws
 * every row.
 */
package app.ui.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.util.AppLogger
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.bookappointment.Doctor
import com.drataro.hei.activities.ActBookAppointmentGetDoctorList

class DoctorAdapter(
    var doctors: ArrayList<Doctor>,
    private val context: Context,
    private val activity: ActBookAppointmentGetDoctorList
) : RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder>() {

    override fun onBindViewHolder(holder: DoctorViewHolder, position: Int) {
        holder.bind(doctors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorViewHolder {
        val listItem = LayoutInflater.from(context).inflate(R.layout.row_doctor_list1, parent, false)
        return DoctorViewHolder(listItem)
    }

    fun updateDoctors(newDoctors: List<Doctor>) {
        // Copies into a fresh ArrayList rather than keeping newDoctors, so later changes to the
        // caller's list do not reach the adapter until the next call, and the list passed to the
        // constructor is left untouched.
        this.doctors = arrayListOf()
        this.doctors.addAll(newDoctors)

        // Redraws all rows because no per-item change is worked out; an empty newDoctors leaves
        // the list with no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return doctors.size
    }

    inner class DoctorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rowView = view

        /**
         * Rows are recycled, so the visibility of the rating and fee views is set on every call to
         * clear what the previously bound doctor left behind.
         */
        fun bind(model: Doctor) {
            rowView.findViewById<TextView>(ViewIds.tvHospitalName).text = model.name

            // Joins the non-empty parts after address, landmark and city with " , " and pincode
            // with " - "; for example, address A, an empty landmark, city C and pincode P give "A
            // , C - P".
            var address: String = model.address

            if (!TextUtils.isEmpty(model.landmark))
                address += " , ${model.landmark}"

            if (!TextUtils.isEmpty(model.city))
                address += " , ${model.city}"

            if (!TextUtils.isEmpty(model.pincode))
                address += " - ${model.pincode}"

            rowView.findViewById<TextView>(ViewIds.tvAddress).text = address

            rowView.findViewById<TextView>(ViewIds.tvSpecialization).text = model.specilization

            // For any other apitype, the tag text is cleared.
            when (model.apitype) {
                1 -> rowView.findViewById<TextView>(ViewIds.tvTag).text = "Example Care"
                2 -> rowView.findViewById<TextView>(ViewIds.tvTag).text = "Fortis"
                3 -> rowView.findViewById<TextView>(ViewIds.tvTag).text = "Lybrate"
                4 -> rowView.findViewById<TextView>(ViewIds.tvTag).text = "VLCC"
                else -> rowView.findViewById<TextView>(ViewIds.tvTag).text = ""
            }

            // The rating is shown only for apitype 1.
            // A customerrating that does not parse as a float shows as zero.
            if (model.apitype != 1) {
                rowView.findViewById<RatingBar>(ViewIds.ratingBar).visibility = View.GONE
            } else {
                rowView.findViewById<RatingBar>(ViewIds.ratingBar).visibility = View.VISIBLE
                // Trims first, so a value such as " 4.5 " still parses and shows 4.5.
                rowView.findViewById<RatingBar>(ViewIds.ratingBar).rating = model.customerrating.trim().toFloatOrNull() ?: 0f
            }

            // A non-integer discountedfees makes toInt throw. The catch logs it and hides both
            // fee views.
            rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.VISIBLE
            rowView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.VISIBLE
            try {
                // Fee cases: when discountedfees is above zero, tvRate shows it and tvRateCut
                // shows fees, for example "300" and "500". When it is zero, negative or null,
                // tvRateCut is hidden and tvRate shows fees unless fees is "0" or empty, so "0"
                // with "500" shows only "500".
                if (model.discountedfees != null) {
                    if (model.discountedfees.toInt() > 0) {
                        rowView.findViewById<TextView>(ViewIds.tvRate).text = model.discountedfees
                        if (model.fees != null) {
                            rowView.findViewById<TextView>(ViewIds.tvRateCut).text = model.fees
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the view's space in the row layout.
                        rowView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.INVISIBLE
                        if (model.fees != null) {
                            // equals("0") matches only that exact text, so "00" or "0.0" would
                            // still be shown.
                            if (model.fees.equals("0") || model.fees.length <= 0)
                                rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.INVISIBLE
                            else
                                rowView.findViewById<TextView>(ViewIds.tvRate).text = model.fees
                        } else {
                            rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.INVISIBLE
                        }
                    }
                } else {
                    rowView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.INVISIBLE
                    if (model.fees != null) {
                        if (model.fees.equals("0") || model.fees.length <= 0)
                            rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.INVISIBLE
                        else
                            rowView.findViewById<TextView>(ViewIds.tvRate).text = model.fees
                    } else {
                        rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.INVISIBLE
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("exe", e.toString())
                rowView.findViewById<TextView>(ViewIds.tvRate).visibility = View.INVISIBLE
                rowView.findViewById<TextView>(ViewIds.tvRateCut).visibility = View.INVISIBLE
            }

            // Captures this model, and each bind replaces the listener, so a recycled row reports
            // the doctor it now shows.
            rowView.setOnClickListener {
                activity.onDoctorClicked(model)
            }
        }
    }
}
