// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_profile (the plugin is not in Kotlin 2.x): one property per view id that
// com.drataro.hei.activities.ActProfile reads.
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup

/**
 * Each read calls findViewById again in this stub, whereas the plugin's generated property caches
 * the found view for each activity.
 */
val Activity.ivEditContactInfo: AppCompatImageView get() = findViewById(R.id.ivEditContactInfo)
val Activity.ivEditMedInfo: AppCompatImageView get() = findViewById(R.id.ivEditMedInfo)
val Activity.ivEditMedDetails: AppCompatImageView get() = findViewById(R.id.ivEditMedDetails)
val Activity.btnHelathHlp: MaterialButton get() = findViewById(R.id.btnHelathHlp)
val Activity.shimmer_view_my_profile: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_my_profile)
val Activity.scrollViewMyProfile: NestedScrollView get() = findViewById(R.id.scrollViewMyProfile)
val Activity.rvMedDetails: RecyclerView get() = findViewById(R.id.rvMedDetails)
val Activity.chipGroupAllergy: ChipGroup get() = findViewById(R.id.chipGroupAllergy)
val Activity.chipGroupMedicine: ChipGroup get() = findViewById(R.id.chipGroupMedicine)
val Activity.txtPolicyNumber: AppCompatTextView get() = findViewById(R.id.txtPolicyNumber)
val Activity.txtMobileNumber: AppCompatTextView get() = findViewById(R.id.txtMobileNumber)
val Activity.txtEmailId: AppCompatTextView get() = findViewById(R.id.txtEmailId)
val Activity.txtDOB: AppCompatTextView get() = findViewById(R.id.txtDOB)
val Activity.txtUserName: AppCompatTextView get() = findViewById(R.id.txtUserName)
val Activity.txtBMI: AppCompatTextView get() = findViewById(R.id.txtBMI)
val Activity.txtBMR: AppCompatTextView get() = findViewById(R.id.txtBMR)
val Activity.txtWeight: AppCompatTextView get() = findViewById(R.id.txtWeight)
val Activity.txtHeight: AppCompatTextView get() = findViewById(R.id.txtHeight)
val Activity.txtDiabetic: AppCompatTextView get() = findViewById(R.id.txtDiabetic)
val Activity.txtHypertensive: AppCompatTextView get() = findViewById(R.id.txtHypertensive)
val Activity.txtBloodGroup: AppCompatTextView get() = findViewById(R.id.txtBloodGroup)
val Activity.txtMajorSurgery: AppCompatTextView get() = findViewById(R.id.txtMajorSurgery)
val Activity.txtAllergy: AppCompatTextView get() = findViewById(R.id.txtAllergy)
val Activity.txtMedicine: AppCompatTextView get() = findViewById(R.id.txtMedicine)
val Activity.txtEmergencyName: AppCompatTextView get() = findViewById(R.id.txtEmergencyName)
val Activity.txtRelationship: AppCompatTextView get() = findViewById(R.id.txtRelationship)
val Activity.txtEmergencyContact: AppCompatTextView get() = findViewById(R.id.txtEmergencyContact)
