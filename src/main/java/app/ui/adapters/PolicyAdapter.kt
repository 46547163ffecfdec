/*
 * Lists stored policies as RecyclerView rows built from row_policies_home, one row per MyPolicies
 * in policies. Each bind fills the name and number, turns the stored end date into an expiry label
 * and a reformatted date, picks an icon and tint from the product type, and sets which actions the
 * row offers. Corporate policies open ActPolicyDetailsCorporate on a row tap and hide the claim
 * links. All other policies show links that open ActClaims with the whole model or
 * ActRegisterClaim with the policy number.
 */
package app.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.util.AppLogger
import app.core.util.AppUtils
import com.drataro.activity.activities.ActClaims
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRegisterClaim
import com.drataro.activity.roomdb.entity.MyPolicies
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

// ── POLICY ADAPTER ──
class PolicyAdapter(
    private val policies: ArrayList<MyPolicies>,
    private val context: Context
) : RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder>() {

    override fun onBindViewHolder(holder: PolicyViewHolder, position: Int) = holder.bind(policies[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyViewHolder {
        val view = LayoutInflater.from(context).inflate(com.drataro.activity.R.layout.row_policies_home, parent, false)
        return PolicyViewHolder(view)
    }
    override fun getItemCount(): Int = policies.size

    inner class PolicyViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(model: MyPolicies) {
            itemView.findViewById<AppCompatTextView>(ViewIds.tvPolicyName).text = model.productName
            itemView.findViewById<AppCompatTextView>(ViewIds.tvPolicyNumber).text = model.policyNo

            // Both formatters are built on each bind with the default locale, so the month
            // abbreviation follows the device language. Input must be day/month/four-digit year;
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            // Output is day, abbreviated month and two-digit year, joined by hyphens.
            val sdf1 = SimpleDateFormat("dd-MMM-yy")
            val now = Calendar.getInstance().time
            try {
                // On a ParseException both date views are cleared so no previous bind's text
                // remains.
                val endDate = sdf.parse(model.endDate)
                // A negative result from AppUtils.getDaysBetween for now and the end date selects
                // the past-tense label; zero or a positive result selects the future one.
                itemView.findViewById<AppCompatTextView>(ViewIds.tvExpDate).text =
                    if (AppUtils.getDaysBetween(now, endDate) < 0) "Expired On" else "Expires On"
                itemView.findViewById<AppCompatTextView>(ViewIds.tvPolicyExpire).text = sdf1.format(endDate)
            } catch (e: ParseException) {
                AppLogger.logException("EX", e)
                itemView.findViewById<AppCompatTextView>(ViewIds.tvExpDate).text = ""
                itemView.findViewById<AppCompatTextView>(ViewIds.tvPolicyExpire).text = ""
            }

            // Lowercasing and then trimming every character up to the space code strips
            // surrounding spaces and control characters, so a stored value such as "  Private Car
            // " becomes "private car" and reaches the car branch.
            val productType = model.productType.lowercase(Locale.getDefault()).trim { it <= ' ' }
            when {
                productType.equals("health", ignoreCase = true) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_heart)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.green))
                }
                productType.equals("private car", ignoreCase = true) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_car)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.car))
                }
                productType.equals("motor", ignoreCase = true) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_bike)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.red))
                }
                productType.equals("home", ignoreCase = true) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_home)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.orange))
                }
                productType.equals("travel", ignoreCase = true) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_bag)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.blue))
                }
                else -> {
                    // Any unrecognised type, including an empty one, lands here, so every row gets
                    // some icon and tint.
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setImageResource(com.drataro.activity.R.drawable.ic_other)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivPolicy).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.colorPrimary))
                }
            }

            // Only corporate policies react to a row tap; for any other product the listener is
            // set but does nothing.
            itemView.setOnClickListener {
                // The test is on the product field, not productType; lowercasing before an
                // ignoreCase compare does not change the result.
                if (model.product.lowercase(Locale.getDefault()).equals("CORPORATE", ignoreCase = true)) {
                    val intent = Intent(context, ActPolicyDetailsCorporate::class.java)
                    // The corporate screen receives the user id and password as intent extras
                    // under the keys id and password.
                    intent.putExtra("id", model.corporateUserId)
                    intent.putExtra("password", model.password)
                    // Starting an activity from context with no new-task flag requires context to
                    // be an Activity.
                    context.startActivity(intent)
                }
            }

            // Both branches set visibility because rows are reused: a row that last showed a
            // corporate policy would otherwise keep its claim links hidden.
            if (model.product.lowercase(Locale.getDefault()).equals("CORPORATE", ignoreCase = true)) {
                itemView.findViewById<AppCompatTextView>(ViewIds.textTrackClaim).visibility = View.GONE
                itemView.findViewById<AppCompatTextView>(ViewIds.textRegClaim).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(ViewIds.textTrackClaim).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(ViewIds.textRegClaim).visibility = View.VISIBLE
            }

            // These listeners are set on every row, but on corporate rows the links are GONE and
            // cannot be tapped.
            itemView.findViewById<AppCompatTextView>(ViewIds.textTrackClaim).setOnClickListener {
                val intent = Intent(context, ActClaims::class.java)
                // ActClaims receives the whole MyPolicies object under the key MyPolicies and must
                // read it back by that key.
                intent.putExtra("MyPolicies", model)
                context.startActivity(intent)
            }
            itemView.findViewById<AppCompatTextView>(ViewIds.textRegClaim).setOnClickListener {
                val intent = Intent(context, ActRegisterClaim::class.java)
                // Claim registration receives only the policy number, under the key policyNo.
                intent.putExtra("policyNo", model.policyNo)
                context.startActivity(intent)
            }
        }
    }
}
