// Stand-in for the kotlin-android-extensions plugin's generated view properties of
// layout_rv_policy_item (the plugin is not in Kotlin 2.x): one property per view id that
// app.adapters2.PolicyAdapter reads through `itemView.<id>`.
package kotlinx.android.synthetic.main.layout_rv_policy_item.view

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.drataro.activity.R

val View.txtPolicyTitle: AppCompatTextView get() = findViewById(R.id.txtPolicyTitle)
val View.txtPolicyCount: AppCompatTextView get() = findViewById(R.id.txtPolicyCount)
val View.ivPolicyIcon: AppCompatImageView get() = findViewById(R.id.ivPolicyIcon)
val View.cardNumber: CardView get() = findViewById(R.id.cardNumber)
val View.rlPolicies: RelativeLayout get() = findViewById(R.id.rlPolicies)
