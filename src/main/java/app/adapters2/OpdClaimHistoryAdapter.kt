/*
 * Binds OPD claim history rows showing the claim name, payment type, a reformatted date and a
 * formatted amount. The rows have no click handling.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds
import app.core.util.AppUtils
import app.util.DateUtils

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OpdClaimDetail

import java.text.ParseException
import java.util.ArrayList

class OpdClaimHistoryAdapter(
    private val claims: ArrayList<OpdClaimDetail>,
    private val context: Context
) : RecyclerView.Adapter<OpdClaimHistoryAdapter.ClaimViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_opd_claimhistory, parent, false)
        return ClaimViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClaimViewHolder, position: Int) {
        holder.bind(claims[position])
    }

    override fun getItemCount(): Int = claims.size

    inner class ClaimViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(model: OpdClaimDetail) {
            root.findViewById<TextView>(ViewIds.tvClaimName).text = model.name
            root.findViewById<TextView>(ViewIds.tvPaymentType).text = model.paymentType

            // Turns a yyyy-MM-dd value into the MMMM dd, yyyy form, with a full month name, a
            // two-digit day and the year. Clearing the field on failure keeps a recycled row from
            // showing an earlier claim's date.
            try {
                val date = DateUtils.convertDateFormat("yyyy-MM-dd",
                    "MMMM dd, yyyy", model.date
                )
                root.findViewById<TextView>(ViewIds.tvDate).text = date
            } catch (e: ParseException) {
                // clear the date field when the date can't be parsed
                root.findViewById<TextView>(ViewIds.tvDate).text = ""
            }
            // The amount is converted to Double, formatted with the grouping pattern, and then
            // prefixed with a currency sign and a space.
            root.findViewById<TextView>(ViewIds.tvAmount)
                .text = String.format("\u20B9 %s", AppUtils.formatDecimal("##,##,###.##", model.amount.toDouble()))
        }
    }
}
