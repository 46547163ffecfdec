/*
 * Shows a list of calculator entries as cards, each with a title and an icon, and passes taps on
 * to whoever sets onItemClick. Each holder inflates one row layout and is bound by position from
 * the list the adapter was given. The click listener finds the row's position only when the card
 * is tapped.
 */
package app.calorie.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.hei.models.Calculators

class CalculatorsAdapter(private val context: Context, private val list: ArrayList<Calculators>) :
    RecyclerView.Adapter<CalculatorsAdapter.CalculatorsViewHolder>() {

    /**
     * The owner sets this to receive the tapped row's position; while it is null, taps do nothing.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorsViewHolder {

        return CalculatorsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_calculators, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CalculatorsViewHolder, position: Int) {
        val item = list[position]

        holder.bind(item)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    inner class CalculatorsViewHolder(val rootView: View): RecyclerView.ViewHolder(rootView){

        fun bind(data: Calculators) {

            rootView.findViewById<AppCompatTextView>(ViewIds.tvCalculatorsTypeTitle).text = data.title

            rootView.findViewById<AppCompatImageView>(ViewIds.ivCalculatorType)
                .setImageDrawable(data.icon)

            // Each bind replaces the card's listener, so a recycled holder does not keep the
            // listener from its earlier row.
            rootView.findViewById<CardView>(ViewIds.cvCalculatorType).setOnClickListener(onItemClicked(this@CalculatorsAdapter, this)
            )
        }

        private fun onItemClicked(
            adapter: CalculatorsAdapter,
            calculatorsViewHolder: CalculatorsViewHolder
        ): (View) -> Unit {
            // The position is read when the card is tapped, not when the row is bound, so it still
            // matches the row if items have moved.
            return {
                adapter.onItemClick?.invoke(calculatorsViewHolder.adapterPosition)
            }
        }

    }

}
