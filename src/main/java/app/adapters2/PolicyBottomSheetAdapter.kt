/*
 * Lists the user's stored policies in a bottom sheet, showing product name and policy number, and
 * reports the tapped row's index to an ItemClickListener. The holder only caches three views by
 * id; all text and the click listener are set in onBindViewHolder. For one policy type the number
 * line joins two numbers with a slash.
 */
package app.adapters2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.roomdb.entity.MyPolicies

class PolicyBottomSheetAdapter(
    private var items: ArrayList<MyPolicies>, private var listener: ItemClickListener
) : RecyclerView.Adapter<PolicyBottomSheetAdapter.PolicyBottomSheetViewHolder>() {
    override fun onBindViewHolder(holder: PolicyBottomSheetViewHolder, position: Int) {
        // This captures the position at bind time. If items change without a rebind, the listener
        // reports the old index.
        holder.policyLayout.setOnClickListener { onItemClicked(position, it) }
        holder.policyNameView.text = items[position].productName
        try {
            // Example: when type matches the literal, policyNo "P1" with apollo_policynumber "A9"
            // shows "P1/A9", and an empty second number shows just "P1".
            if (!TextUtils.isEmpty(items[position].type) && items[position].type == "APOLLO") {
                if (!TextUtils.isEmpty(items[position].apollo_policynumber)) {
                    holder.policyNumberView.text =
                        items[position].policyNo + "/" + items[position].apollo_policynumber
                } else {
                    holder.policyNumberView.text = items[position].policyNo
                }
            } else {
                holder.policyNumberView.text = items[position].policyNo
            }
        } catch (e: Exception) {
            // Any exception while building the text falls back to the plain policy number, so the
            // row still shows something.
            holder.policyNumberView.text = items[position].policyNo
        }
    }

    private fun onItemClicked(position: Int, view: View) {
        listener.onItemClicked(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PolicyBottomSheetViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.policy_bottomsheet_item, parent, false)
        return PolicyBottomSheetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class PolicyBottomSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val policyNameView = view.findViewById(R.id.txtPolicyName) as AppCompatTextView
        val policyNumberView = view.findViewById(R.id.txtPolicyNo) as AppCompatTextView
        val policyLayout = view.findViewById(R.id.llPolicy) as LinearLayoutCompat
    }


}
