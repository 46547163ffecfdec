/*
 * Shows offer categories as cards whose icon and colors are picked from the category name, and
 * reports the tapped row's position to itemClickListener. onBindViewHolder sets the title, then
 * runs the name through an ordered chain of substring checks. The first match decides the icon
 * resource, icon tint, title color, background and arrow tint. The "Check Eligible Offers" entry
 * is drawn inverted, white on app_gray. Every other matched category has a white background with
 * app_gray text and arrow, plus its own icon and tint.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.core.ViewIds
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.OfferCategories

/**
 * categories is read by index on every bind, so the adapter must be notified whenever it changes.
 */
class OfferCategoryAdapter(
    val context: Context,
    var categories: ArrayList<OfferCategories>,
    var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<OfferCategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_offers_category_item, parent, false)
        return CategoryViewHolder(view)
    }

    /**
     * The RecyclerView lint check is silenced because position is captured by the card's click
     * listener. A tap reports the index this row had when it was bound.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.titleView.text = categories[position].categoryName
        val name = categories[position].categoryName
        // Checks are case-sensitive contains calls tried from top to bottom. A name holding two
        // keywords, such as "Spa and Salon", takes the earlier branch, which here is Spa. There is
        // no else branch, so a name matching none keeps the icon and colors the recycled holder
        // was last given.
        when {
            name.contains("Check Eligible Offers") -> {
                // This is the only branch that paints the background app_gray. Its icon, title and
                // arrow are all tinted white so they read on the gray.
                holder.locateIcon.setImageResource(R.drawable.ic_eligible)
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.app_gray))
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
                holder.titleView.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
            }
            //Spa, Salon, Hosp, Pharma, Slim, Diagn, Gym, Garage
            name.contains("Spa") -> {
                // Each of the following branches sets the background, title color and arrow tint
                // in full. A holder recycled from the inverted row is therefore restored to white
                // with app_gray text and arrow.
                holder.locateIcon.setImageResource(R.drawable.icon_spa)
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.red))
                holder.titleView.setTextColor(
                    ContextCompat.getColor(context, R.color.app_gray)
                )
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Slimming") -> {
                // Slimming tints its icon app_gray, the same color as its title.
                holder.locateIcon.setImageResource(R.drawable.icon_slimming)
                holder.locateIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.app_gray
                    )
                )
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Salon") -> {
                // Salon and Branch share the orange icon tint.
                holder.locateIcon.setImageResource(R.drawable.icon_salon)
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.orange))
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Pharma") -> {
                holder.locateIcon.setImageResource(R.drawable.icon_pharmacy)
                holder.locateIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_more
                    )
                )
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Hospital") -> {
                // Hospital categories reuse the doctor icon, tinted colorPrimary.
                holder.locateIcon.setImageResource(R.drawable.icon_doctor)
                holder.locateIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Gym") -> {
                holder.locateIcon.setImageResource(R.drawable.icon_gym)
                // Gym uses green_status, which is a different color resource from the green used
                // for Diagnostic.
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.green_status))
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Garage")
            -> {
                // Garage and Branch both use drawables named with a cashless prefix, tinted
                // yellow_more and orange respectively.
                holder.locateIcon.setImageResource(R.drawable.cashless_garage)
                holder.locateIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.yellow_more
                    )
                )
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            // Diagnostic is tested after Garage and Branch, so a name containing either of those
            // as well takes that earlier branch.
            name.contains("Diagnostic") -> {
                holder.locateIcon.setImageResource(R.drawable.icon_diagnostic)
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.green))
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Branch") -> {
                holder.locateIcon.setImageResource(R.drawable.cashless_branch)
                holder.locateIcon.setColorFilter(ContextCompat.getColor(context, R.color.orange))
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            name.contains("Ambulance") -> {

                // Ambulance uses the same red tint as Spa.
                holder.locateIcon.setImageResource(R.drawable.icon_amb)
                holder.locateIcon.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.red
                    )
                )
                holder.titleView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_gray
                    )
                )
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
            // This branch sets the icon, the white background and the app_gray title and arrow,
            // but sets no color filter on the icon. Any filter already on that icon view stays in
            // place.
            name.contains("VLCC Wellness") -> {
                holder.locateIcon.setImageResource(R.drawable.icon_vlcc)
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.app_gray))
                holder.mainLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.nextIcon.setColorFilter(ContextCompat.getColor(context, R.color.app_gray))
            }
        }
        // A tap anywhere on the card sends the bound position to itemClickListener, which decides
        // what opens.
        holder.cardView.setOnClickListener {
            itemClickListener.onItemClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * All five views are found once when the holder is created, so binds only change their text,
     * images and colors.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: AppCompatTextView = view.findViewById(ViewIds.txtCategoryTitle)
        var locateIcon: AppCompatImageView = view.findViewById(ViewIds.ivtTitleLocate)
        var cardView: CardView = view.findViewById(ViewIds.cardOffersCategory)
        var mainLayout: RelativeLayout = view.findViewById(ViewIds.rlmain)
        var nextIcon: AppCompatImageView = view.findViewById(ViewIds.ivNext)

    }
}
