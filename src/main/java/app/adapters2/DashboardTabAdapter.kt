/*
 * Builds the dashboard's tab strip from TabItem entries, each an optional drawable resource id and
 * a title, and reports taps by position to an ItemClickListener. The constructor's Context
 * supplies drawables, strings and colours during binding. The second row gets a red badge labelled
 * NEW, but only when its title equals the e-KYC registration label; every other row hides the
 * badge. The icon tint and title colour are set on every bind, so recycled holders carry no
 * styling over.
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
import app.core.util.AppLogger
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.hei.models.TabItem
import java.util.ArrayList

class DashboardTabAdapter(
    context: Context,
    listItems: ArrayList<TabItem>,
    onItemSelectedListener: ItemClickListener
) :
    RecyclerView.Adapter<DashboardTabAdapter.DashboardTabViewHolder>() {

    /**
     * Used to resolve drawables, strings and colours while binding, rather than the parent's
     * context.
     */
    var context = context
    var tabItems = listItems
    var listener = onItemSelectedListener



    class DashboardTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleText = itemView.findViewById<AppCompatTextView>(ViewIds.txtRvTitle)
        val iconImage = itemView.findViewById<AppCompatImageView>(ViewIds.ivIcon)
        val tabLayout = itemView.findViewById<LinearLayoutCompat>(ViewIds.llParentTab)
        val teleclinicLayout = itemView.findViewById<RelativeLayout>(ViewIds.llTeleclinic)
        val mainLayout = itemView.findViewById<RelativeLayout>(ViewIds.rlMain)
        val newBadgeText = itemView.findViewById<AppCompatTextView>(ViewIds.textFree)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardTabViewHolder {
        return DashboardTabViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_tab_recyclerview_dash_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DashboardTabViewHolder, position: Int) {

        // imageUrl holds a drawable resource id, with 0 meaning no icon; clearing the drawable
        // keeps a reused holder from showing an earlier row's icon.
        if(tabItems[position].imageUrl != 0){
            holder.iconImage.setImageDrawable(context.getDrawable(tabItems[position].imageUrl))
        }else{
            holder.iconImage.setImageDrawable(null)
        }

        // Both tests must hold: a matching title at any other position, or another title at
        // position 1, gets no badge.
        if (position == 1 && tabItems[position].title.equals(context.getString(R.string.lbl_e_kyc_register))) {
            AppLogger.info("TabRecyclerViewDashAdapter","position == 1")
            holder.teleclinicLayout.visibility = View.VISIBLE
            holder.teleclinicLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.red_new))
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            holder.iconImage.setColorFilter(ContextCompat.getColor(context,R.color.red_new))
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black))
            // The badge text is set in code on each bind rather than taken from the layout.
            holder.newBadgeText.text = "NEW"
            holder.newBadgeText.setTextColor(ContextCompat.getColor(context,R.color.white))


        } else {
            // INVISIBLE hides the badge but keeps its space, so rows with and without it keep the
            // same layout.
            holder.teleclinicLayout.visibility = View.INVISIBLE
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white))
            holder.iconImage.setColorFilter(ContextCompat.getColor(context,R.color.red_new))
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        holder.titleText.text = tabItems[position].title


        holder.itemView.setOnClickListener {
            // The position is captured at bind time and is not re-read when the tap happens.
            listener.onItemClicked(position)
        }

    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

}
