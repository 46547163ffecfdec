/*
 * Shows the More screen's menu as a RecyclerView list of plain title strings, one row per entry in
 * items. onCreateViewHolder inflates row_more for each new row, and onBindViewHolder hands the
 * title at the row's position to MenuViewHolder.bind. bind writes the text, picks an icon and tint
 * by comparing the title to string resources and a few fixed English labels, and sends the row's
 * click to FragmentMore.onMenuItemClick with that same title. The title text is therefore both
 * what is shown and the key that this adapter and the fragment use to tell entries apart.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.drataro.hei.fragments.FragmentMore

// ── MENU ADAPTER (for More screen RecyclerView menu items)
class MenuAdapter(
    private val items: ArrayList<String>,
    private val context: Context,
    private val fragment: FragmentMore
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    /**
     * Binding depends only on the title string at this position. items is held as passed and read
     * at call time, so any change to it must go with the matching RecyclerView notify call.
     */
    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        val view = LayoutInflater.from(context).inflate(com.drataro.activity.R.layout.row_more, parent, false)
        return MenuViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Inner class so bind can reach the adapter's context and fragment; rootView is the same view
     * that RecyclerView exposes as itemView.
     */
    inner class MenuViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Each string resource in the when below is resolved again on every bind, so titles are
         * matched against the current locale's text. Branches are tried in order and the first
         * equal one wins. A title equal to none of them leaves the icon and tint as the reused row
         * last had them. The click listener is replaced on every bind, so a recycled row always
         * reports its current title.
         */
        fun bind(title: String) {
            // Set title text
            itemView.findViewById<AppCompatTextView>(ViewIds.txtTitle).text = title

            // Set icon + tint based on menu item
            when (title) {
                // Shares its icon with the two corporate policy entries but has its own tint, so
                // only the colour sets this row apart.
                context.getString(com.drataro.activity.R.string.str_link_policy) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.menu_policy)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.orange))
                }
                context.getString(com.drataro.activity.R.string.str_track_pol) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.track_policy)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.yellow))
                }
                context.getString(com.drataro.activity.R.string.str_view_corp_pol) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.menu_policy)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.app_gray))
                }
                // Same icon and tint as the previous branch; these two rows differ only in their
                // title text.
                context.getString(com.drataro.activity.R.string.str_link_corp_pol) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.menu_policy)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.app_gray))
                }
                context.getString(com.drataro.activity.R.string.str_email_pol) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.ic_email_policy)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.blue_hyper))
                }
                context.getString(com.drataro.activity.R.string.str_about_hdfc) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.info_icon)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.colorPrimary))
                }
                context.getString(com.drataro.activity.R.string.str_check_update) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.mobileapp)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.green_status))
                }
                context.getString(com.drataro.activity.R.string.str_logout) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.ic_logout)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.yellow_more))
                }
                // Login and logout rows share one icon and tint; which of the two titles is placed
                // in items decides the label shown.
                context.getString(com.drataro.activity.R.string.str_login) -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.ic_logout)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.yellow_more))
                }
                "Feedback" -> {
                    // From here on the titles are fixed English literals, not resources, so they
                    // match only if items holds exactly these strings, whatever the device
                    // language.
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.mipmap.ic_rating)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.orange))
                }
                "My Profile" -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.ic_user)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.green))
                }
                "Drive Safe" -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.ic_drivesafe)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.red))
                }
                "E Locker" -> {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setImageResource(com.drataro.activity.R.drawable.e_vault)
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivtTitle).setColorFilter(ContextCompat.getColor(context, com.drataro.activity.R.color.lime))
                }
            }

            // Click listener
            itemView.setOnClickListener { fragment.onMenuItemClick(title) }
        }
    }
}
