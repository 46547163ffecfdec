/*
 * Shows Locate Us categories as cards, each with a name, an icon chosen from that name and an
 * optional label, and reports a card tap to the ItemClickListener by position. onCreateViewHolder
 * inflates layout_locate_us_category_item, and CategoryViewHolder finds its five views once.
 * onBindViewHolder then sets all five on each bind. Visibility and icon are set in every branch,
 * so a recycled holder carries nothing over from the row it showed before.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.model.response.LocateUsCategory

/**
 * Adapter for Locate Us Category list
 *
 * @property context Context Activity Context
 * @property items ArrayList<ExtraData> Location Category
 * @property listener ItemClickListener Item Click Listener
 */
internal class LocateUsAdapter(private val context: Context, private var items: ArrayList<LocateUsCategory.ExtraData>, private var listener: ItemClickListener) : RecyclerView.Adapter<LocateUsAdapter.CategoryViewHolder>() {

    /**
     * The label choice below depends only on the position, never on the item's content.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.titleText.text = items[position].categoryName
        // Positions act as fixed slots: row 0 shows ourText, row 3 shows nearestText, and every
        // other row shows neither. With five items, rows 0 and 3 each get one label. With three
        // items, no row shows nearestText.
        when (position) {
            0 -> {
                holder.ourText.visibility = View.VISIBLE
                holder.nearestText.visibility = View.GONE
            }
            3 -> {
                holder.ourText.visibility = View.GONE
                holder.nearestText.visibility = View.VISIBLE
            }
            else -> {
                holder.ourText.visibility = View.GONE
                holder.nearestText.visibility = View.GONE
            }
        }

        val catName = items[position].categoryName
        // contains is case-sensitive, and the first match wins, so a name like "Spa Salon" gets
        // the spa icon. A name that matches none of these gets the layout's icon with no tint,
        // so a recycled view shows nothing left over.
        when {
            catName.contains("Spa") -> {
                holder.iconView.setImageResource(R.drawable.icon_spa)
                // setColorFilter with a color int tints the drawable in SRC_ATOP mode and replaces
                // any tint left from a previous row.
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.red))
            }
            catName.contains("Slimming") -> {
                holder.iconView.setImageResource(R.drawable.icon_slimming)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            catName.contains("Salon") -> {
                holder.iconView.setImageResource(R.drawable.icon_salon)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.orange))
            }
            catName.contains("Pharma") -> {
                holder.iconView.setImageResource(R.drawable.icon_pharmacy)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.blue_more))
            }
            // Hospital rows use icon_doctor, the same drawable as the fallback, but tint it with
            // colorPrimary, while the fallback clears the tint.
            catName.contains("Hospital") -> {
                holder.iconView.setImageResource(R.drawable.icon_doctor)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
            }
            catName.contains("Gym") -> {
                holder.iconView.setImageResource(R.drawable.icon_gym)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.green_status))
            }
            catName.contains("Garage") -> {
                holder.iconView.setImageResource(R.drawable.cashless_garage)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.yellow_more))
            }
            catName.contains("Diagnostic") -> {
                holder.iconView.setImageResource(R.drawable.icon_diagnostic)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.green))
            }
            // Branch shares the orange tint with Salon, just as Ambulance shares red with Spa.
            catName.contains("Branch") -> {
                holder.iconView.setImageResource(R.drawable.cashless_branch)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.orange))
            }
            catName.contains("Ambulance") -> {
                holder.iconView.setImageResource(R.drawable.icon_amb)
                holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.red))
            }
            else -> {
                holder.iconView.setImageResource(R.drawable.icon_doctor)
                holder.iconView.clearColorFilter()
            }
        }

        // The tap reports the position this holder was bound with.
        holder.cardView.setOnClickListener { notifyItemSelected(position, it) }
    }

    /**
     * Inflates with the parent's context and attachToRoot false, because RecyclerView adds the row
     * to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_locate_us_category_item, parent, false)
        return CategoryViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Passes just the position on to the listener.
     */
    private fun notifyItemSelected(position: Int, view: View) {
        listener.onItemClicked(position)
    }

    /**
     * The views are found once per holder, so each bind only assigns values to these fields.
     */
    internal class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: CardView = view.findViewById(ViewIds.cardLocateUsCategory)
        val titleText: AppCompatTextView = view.findViewById(ViewIds.txtCategoryTitle)
        val ourText: AppCompatTextView = view.findViewById(ViewIds.txtOur)
        val nearestText: AppCompatTextView = view.findViewById(ViewIds.txtNearst)
        val iconView: AppCompatImageView = view.findViewById(ViewIds.ivtTitleLocate)
    }
}
