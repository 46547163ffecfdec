/*
 * Shows each possible health risk with its title, its first suggested solution rendered from HTML,
 * and a disclaimer. Rows are bound from the model alone and have no click handling.
 */
package app.adapters2

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.profile.HealthHelpDetails
import com.drataro.hei.activities.ActHealthHelp
import kotlinx.android.synthetic.main.row_possiblerisks.view.*

class PossibleRisksAdapter(
    private var items: ArrayList<HealthHelpDetails.PossibleRisk>,
    private var context: Context,
    private var activity: ActHealthHelp
) : RecyclerView.Adapter<PossibleRisksAdapter.PossibleRiskViewHolder>() {
    override fun onBindViewHolder(holder: PossibleRiskViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PossibleRiskViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_possiblerisks, parent, false)
        return PossibleRiskViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PossibleRiskViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: HealthHelpDetails.PossibleRisk) {
            itemView.txtTitle.text = model.possiblerisk
            // Only the first solution is shown. An empty posibleSolutions list makes this index
            // throw IndexOutOfBoundsException and stops the bind.
            val html = model.posibleSolutions[0].possiblesolutions
            // Html.fromHtml turns the markup into styled text, so tags in the solution appear as
            // formatting rather than as raw text.
            itemView.txtTitleSolutions.setText(Html.fromHtml(html))
            itemView.txtDisclaimer.text = model.disclaimer
        }


    }

}
