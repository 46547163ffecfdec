/*
 * Shows a dashboard of policy categories, each with an icon, a name and a count, and sends a tap
 * to the matching policies screen. Binding shows the count badge only when the count is positive.
 * On tap, the entry whose name equals the txt_pmfby_crop string opens ActRuralPolicy. Other
 * entries with no policies do nothing. The rest open ActMyPolicies with a type taken from the row
 * position, or the corporate details screen when the adapter was built with corporate set. The
 * order of items must therefore match the position-to-type mapping.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.activity.BaseActivity
import com.drataro.activity.R
import com.drataro.activity.activities.ActMyPolicies
import com.drataro.activity.activities.ActPolicyDetailsCorporate
import com.drataro.activity.activities.ActRuralPolicy
import com.drataro.activity.model.MyPoliciesDashBoard
import kotlinx.android.synthetic.main.layout_rv_policy_item.view.*

class PolicyAdapter(
    private val items: ArrayList<MyPoliciesDashBoard>,
    private val context: Context,
    private val corporate: Boolean
) : RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder>() {

    override fun onBindViewHolder(holder: PolicyViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyViewHolder {
        return PolicyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_rv_policy_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PolicyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: MyPoliciesDashBoard) {
            itemView.txtPolicyTitle.text = model.policyName
            itemView.txtPolicyCount.text = model.policyCount.toString()
            // policyImage is used directly as a drawable resource id.
            itemView.ivPolicyIcon.setImageResource(model.policyImage)

            if (model.policyCount > 0) {
                itemView.cardNumber.visibility = View.VISIBLE
                itemView.rlPolicies.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dash_icon_bg
                    )
                )
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without
                // policies stay the same size.
                itemView.cardNumber.visibility = View.INVISIBLE
                itemView.rlPolicies.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dash_icon_bg
                    )
                )
            }

            // The listener is re-set on each bind, so a recycled row acts on the model it now
            // shows.
            itemView.setOnClickListener { onPolicyClick(model, it) }
        }

        private fun onPolicyClick(model: MyPoliciesDashBoard, view: View) {
            // This check comes first and compares against the localised display name, so this
            // entry opens its screen even when its count is 0.
            if (model.policyName == context.getString(R.string.txt_pmfby_crop)) {
                val intent = Intent(context, ActRuralPolicy::class.java)
                context.startActivity(intent)
            } else if (model.policyCount <= 0) {
                return
            } else {
                // corporate is fixed at construction, so one adapter instance routes only to one
                // of the two branches below.
                if (!corporate) {
                    // The row position selects the policy type shown by ActMyPolicies
                    var policyType = ""
                    // Only indexes 0 to 4 are mapped. Any other index leaves policyType at its
                    // initial value, and ActMyPolicies is still started.
                    when (adapterPosition) {
                        0 -> {
                            policyType = "health"
                        }
                        1 -> {
                            policyType = "private car"
                        }
                        2 -> {
                            policyType = "motor"
                        }
                        3 -> {
                            policyType = "home"
                        }
                        4 -> {
                            policyType = "travel"
                        }
                    }
                    // Example: tapping the third row, at position 2, sends policyType "motor".
                    val intent = Intent(context, ActMyPolicies::class.java)
                    intent.putExtra("policyType", policyType)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.enter_right,
                        R.anim.exit_left
                    )
                } else {
                    if (model.policyCount > 0) {
                        val intent = Intent(context, ActPolicyDetailsCorporate::class.java)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(
                            R.anim.enter_right,
                            R.anim.exit_left
                        )
                    } else {
                        (context as BaseActivity).showMessage(
                            context,
                            "No policy linked."
                        )
                    }
                }
            }
        }
    }
}
