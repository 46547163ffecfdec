/*
 * Builds a tab strip from TabItem entries, each an optional drawable resource id and a title, and
 * reports taps by position to an ItemClickListener. The constructor's Context supplies drawables,
 * strings and colours. The second row shows an extra layout only when its title equals the
 * teleclinic label. Icons are tinted with the primary colour except those of two titles matched by
 * text, and every bind sets or clears the tint, so recycled holders carry none over.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.hei.models.TabItem
import java.util.ArrayList

class TabAdapter(
    context: Context,
    listItems: ArrayList<TabItem>,
    onItemSelectedListener: ItemClickListener
) :
    RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

    /**
     * Used to resolve drawables, strings and colours while binding.
     */
    var context = context
     var tabItems = listItems
    var listener = onItemSelectedListener



    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleText = itemView.findViewById<AppCompatTextView>(ViewIds.txtRvTitle)
        val iconImage = itemView.findViewById<AppCompatImageView>(ViewIds.ivIcon)
        val tabLayout = itemView.findViewById<LinearLayoutCompat>(ViewIds.llParentTab)
        val teleclinicLayout = itemView.findViewById<RelativeLayout>(ViewIds.llTeleclinic)
        val freeText = itemView.findViewById<AppCompatTextView>(ViewIds.textFree)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tab_recyclerview_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {

        // imageUrl holds a drawable resource id, with 0 meaning no icon; clearing it keeps a
        // reused holder from showing an earlier row's icon.
        if(tabItems[position].imageUrl != 0){
            holder.iconImage.setImageDrawable(context.getDrawable(tabItems[position].imageUrl))
        }else{
            holder.iconImage.setImageDrawable(null)
        }

        // Both tests must hold; the label at another position shows nothing extra.
        if (position == 1 && tabItems[position].title.equals(context.getString(R.string.lbl_teleclinic))) {
            holder.teleclinicLayout.visibility = View.VISIBLE
        } else {
            // GONE removes the layout's space too, so rows without it lay out as if it were
            // absent.
            holder.teleclinicLayout.visibility = View.GONE
        }



        // The title comparisons below ignore case only; "Online\nCounselling" must contain that
        // exact line break to match.
        holder.titleText.text = tabItems[position].title
        // Wellness and Online Counselling icons keep their own colours
        if(!tabItems[position].title.equals("Wellness", ignoreCase = true) && !tabItems[position].title.equals(
                "Online\nCounselling", ignoreCase = true
            )){
            // The tint is applied only when it matches. Rows skipped here have any filter
            // their holder already had cleared.
            holder.iconImage.setColorFilter(ContextCompat.getColor(
                context,
                R.color.colorPrimary
            ))
        } else {
            holder.iconImage.clearColorFilter()
        }

        // Reports the position captured at bind time, not one read when the tap happens.
        holder.itemView.setOnClickListener {
            listener.onItemClicked(position)
        }

    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

}
