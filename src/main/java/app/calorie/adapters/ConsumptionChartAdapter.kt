/*
 * Shows a list of consumption chart types in a RecyclerView, one inflated row per entry, with a
 * title, an optional kcal figure and an image loaded through Glide. The adapter reads the list it
 * was given directly, so updateKcal edits an entry in place and then asks the RecyclerView to
 * redraw every row.
 */
package app.calorie.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds

import com.drataro.activity.R
import com.drataro.hei.models.ConsumptionChartType

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
class ConsumptionChartAdapter(
    private val context: Context,
    private val chartTypes: List<ConsumptionChartType>
) :
    RecyclerView.Adapter<ConsumptionChartAdapter.ChartTypeViewHolder>() {


    override fun onBindViewHolder(holder: ChartTypeViewHolder, position: Int) {
        // position runs from 0 up to getItemCount, which is chartTypes.size, so it indexes the
        // list directly.
        holder.bind(chartTypes[position])
    }

    override fun getItemCount(): Int {
        return chartTypes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartTypeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.row_cal_consumption_chart_type, parent, false)
        return ChartTypeViewHolder(view)
    }

    inner class ChartTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView = view

        @SuppressLint("SetTextI18n")
        fun bind(data: ConsumptionChartType) {
            itemView.findViewById<AppCompatTextView>(ViewIds.tvConsumptionChartTypeTitle).text = data.title
            // Recycled holders keep their old text, so the empty case writes "" explicitly; a kcal
            // of "250" shows as "250 Kcal".
            if (data.kcal.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvConsumptionChartTypeKcal).text = data.kcal + " Kcal"
            } else {
                itemView.findViewById<AppCompatTextView>(ViewIds.tvConsumptionChartTypeKcal).text = ""
            }

            // Uses the adapter's own context rather than the row's; the placeholder shows while
            // imgUrl loads, and DiskCacheStrategy.ALL keeps both the original and the resized
            // image on disk.
            Glide.with(context)
                .load(data.imgUrl)
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.findViewById<AppCompatImageView>(ViewIds.ivConsumptionChartType))
        }

    }

    /**
     * Values of zero or less are ignored. Otherwise the first item whose title matches gets
     * its kcal replaced, not added to, so 150 becomes "150". If no title matches, nothing changes
     * but every row still rebinds.
     */
    fun updateKcal(kcal: Int, title: String) {
        if (kcal > 0) {
            val item = chartTypes.firstOrNull { it.title == title }
            item?.kcal = kcal.toString()
            // No position is passed, so even a single changed entry makes every visible row bind
            // again.
            notifyDataSetChanged()
        }
    }
}
