/*
 * Shows a list of StepsDetail entries in a RecyclerView, one item_step row each, with the date,
 * mEmailId and step count. A row whose step text is exactly "0" shows a resync control, which
 * reports the row's date and position to the StepRefreshListener. Only the last row has its
 * divider hidden.
 */
package app.onboarding.span

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.StepRefreshListener
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.request.wearable.GetSyncWearableApolloResponse

class StepsAdapter(
    private val list: List<GetSyncWearableApolloResponse.StepsDetail>,
    val mOnStepRefreshListener: StepRefreshListener
) :
    RecyclerView.Adapter<StepsAdapter.StepViewHolder>()
{

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder
    {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_step, parent, false)
        return StepViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int)
    {
        holder.bind(list[position], position == list.size - 1)
    }

    override fun getItemCount(): Int
    {
        return list.size
    }

    inner class StepViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
    {
        fun bind(item: GetSyncWearableApolloResponse.StepsDetail, lastItem: Boolean)
        {
            itemView.findViewById<AppCompatTextView>(ViewIds.name).setText(item.getDate())
            itemView.findViewById<AppCompatTextView>(ViewIds.source).setText(item.mEmailId)
            // With plain set, formatNumberString returns the text unchanged and turns null into an
            // empty string, which keeps the resync control hidden.
            itemView.findViewById<AppCompatTextView>(ViewIds.step).setText(DateUtils.helper.formatNumberString(item.getStepsValue(), true))
            if (itemView.findViewById<AppCompatTextView>(ViewIds.step).text.toString().equals("0",true))
                itemView.findViewById<LinearLayoutCompat>(ViewIds.llResync).visibility = View.VISIBLE
            else
                itemView.findViewById<LinearLayoutCompat>(ViewIds.llResync).visibility = View.GONE

            // Both branches set visibility because rows are recycled; otherwise a view last bound
            // as the final row would keep its divider hidden.
            if (lastItem)
            {
                itemView.findViewById<View>(ViewIds.divider).visibility = View.GONE
            }
            else
            {
                itemView.findViewById<View>(ViewIds.divider).visibility = View.VISIBLE
            }

            // Each bind replaces the listener, and adapterPosition is read at click time, so it
            // can be RecyclerView.NO_POSITION if the row has been removed.
            itemView.findViewById<LinearLayoutCompat>(ViewIds.llResync).setOnClickListener{ mOnStepRefreshListener.onDateSelected(item.getDate(), adapterPosition) }
        }
    }


}
