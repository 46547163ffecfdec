// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// act_add_bank_details_mhs (the plugin is not in Kotlin 2.x): one property per view id that
// ActAddBankDetailMHS reads.
package kotlinx.android.synthetic.main.act_add_bank_details_mhs

import android.app.Activity
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import com.drataro.activity.R
import com.google.android.material.button.MaterialButton

val Activity.edtPolicyNo: AppCompatEditText get() = findViewById(R.id.edtPolicyNo)
val Activity.edtEmailId: AppCompatEditText get() = findViewById(R.id.edtEmailId)
val Activity.edtHealthCard: AppCompatEditText get() = findViewById(R.id.edtHealthCard)
val Activity.edtAccountNo: AppCompatEditText get() = findViewById(R.id.edtAccountNo)
val Activity.edtBankName: AppCompatEditText get() = findViewById(R.id.edtBankName)
val Activity.edtBranchName: AppCompatEditText get() = findViewById(R.id.edtBranchName)
val Activity.edtIfscCode: AppCompatEditText get() = findViewById(R.id.edtIfscCode)
val Activity.spinnerAccountType: Spinner get() = findViewById(R.id.spinnerAccountType)
val Activity.btnSave: MaterialButton get() = findViewById(R.id.btnSave)
