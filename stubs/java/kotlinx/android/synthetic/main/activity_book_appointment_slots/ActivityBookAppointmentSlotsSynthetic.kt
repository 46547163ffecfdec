// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_book_appointment_slots (the plugin is not in Kotlin 2.x): one property per view id
// that ActBookAppointmentGetDoctorSlots reads.
package kotlinx.android.synthetic.main.activity_book_appointment_slots

import android.app.Activity
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R

/**
 * These getters search the view tree with findViewById each time they are read; the plugin's
 * generated properties instead cache each found view per activity.
 */
val Activity.container: RelativeLayout get() = findViewById(R.id.container)
val Activity.background: RelativeLayout get() = findViewById(R.id.background)
val Activity.ivCall: AppCompatImageView get() = findViewById(R.id.ivCall)
val Activity.ivAddContact: AppCompatImageView get() = findViewById(R.id.ivAddContact)
val Activity.ivNavigation: AppCompatImageView get() = findViewById(R.id.ivNavigation)
val Activity.llNavigation: LinearLayoutCompat get() = findViewById(R.id.llNavigation)
val Activity.tvDoctorName: AppCompatTextView get() = findViewById(R.id.tvDoctorName)
val Activity.tvSpecialization: AppCompatTextView get() = findViewById(R.id.tvSpecialization)
val Activity.spinner: AppCompatSpinner get() = findViewById(R.id.spinner)
val Activity.rvTimeSlot: RecyclerView get() = findViewById(R.id.rvTimeSlot)
val Activity.llBottamLayout: LinearLayoutCompat get() = findViewById(R.id.llBottamLayout)
val Activity.tvNoData: AppCompatTextView get() = findViewById(R.id.tvNoData)
