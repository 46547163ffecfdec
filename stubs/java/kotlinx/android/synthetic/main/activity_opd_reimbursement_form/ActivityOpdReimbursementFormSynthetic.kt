// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// activity_opd_reimbursement_form (the plugin is not in Kotlin 2.x): one property per view id
// that ActOPDReimbursementForm reads.
package kotlinx.android.synthetic.main.activity_opd_reimbursement_form

import android.app.Activity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.google.android.material.button.MaterialButton

/**
 * Each read calls findViewById again in this stub, whereas the plugin's generated property caches
 * the view it finds for each activity.
 */
val Activity.llBillDate: AppCompatTextView get() = findViewById(R.id.llBillDate)
val Activity.llVendorName: AppCompatTextView get() = findViewById(R.id.llVendorName)
val Activity.ivCamera: AppCompatImageView get() = findViewById(R.id.ivCamera)
val Activity.ivGallery: AppCompatImageView get() = findViewById(R.id.ivGallery)
val Activity.btnSubmit: MaterialButton get() = findViewById(R.id.btnSubmit)
val Activity.rvOPDImages: RecyclerView get() = findViewById(R.id.rvOPDImages)
val Activity.tvOpdBalance: AppCompatTextView get() = findViewById(R.id.tvOpdBalance)
val Activity.tvOpdSubBalance: AppCompatTextView get() = findViewById(R.id.tvOpdSubBalance)
val Activity.spinner: AppCompatSpinner get() = findViewById(R.id.spinner)
val Activity.edtBillNumber: AppCompatEditText get() = findViewById(R.id.edtBillNumber)
val Activity.edtBillAmount: AppCompatEditText get() = findViewById(R.id.edtBillAmount)
