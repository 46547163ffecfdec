/*
 * Renders the titles of health help sections as tabs, marks the selected one with viewTab, and
 * tells ActHealthHelp which tab was tapped. Selection is stored in each item's checked flag. A tap
 * calls activity.showDetails with the row position, rewrites every flag so that only that row is
 * checked, then refreshes all rows so the marker moves.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.HealthHelpDetails
import com.drataro.hei.activities.ActHealthHelp
import kotlinx.android.synthetic.main.row_selfhealthtitle.view.*

class SelfHealthTitleAdapter(
    private var items: ArrayList<HealthHelpDetails>,
    private var context: Context,
    private var activity: ActHealthHelp
) : RecyclerView.Adapter<SelfHealthTitleAdapter.SelfHealthTitleViewHolder>() {
    override fun onBindViewHolder(holder: SelfHealthTitleViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelfHealthTitleViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_selfhealthtitle, parent, false)
        return SelfHealthTitleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SelfHealthTitleViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: HealthHelpDetails) {
            itemView.txtTitle.text = model.subTestName
            if (model.checked) {
                itemView.viewTab.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the marker's space, so the row layout does not shift when the
                // selection moves.
                itemView.viewTab.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener { onTabSelected(model, it) }
        }

        private fun onTabSelected(
            model: HealthHelpDetails,
            view: View
        ) {
            // The activity is called before the flags are rewritten, so at this point checked
            // still marks the previous tab.
            activity.showDetails(adapterPosition)
            var count = 0

            // Only the clicked row stays checked
            if (items.size > 0) {
                // Example: with three items, a tap on row 1 leaves the flags false, true, false.
                do {
                    if (adapterPosition == count) {
                        items[count].checked = true
                    } else {
                        items[count].checked = false
                    }
                    count++
                } while (count < items.size)
            }
            // Rebinds every row, because both the old and the new selected rows need their marker
            // redrawn.
            notifyDataSetChanged()
        }

    }
}
