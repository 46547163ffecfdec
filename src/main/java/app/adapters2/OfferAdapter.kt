/*
 * Binds offer records into rows showing name, validity, details and an assembled address, with
 * optional call, map and visit-page actions. Each holder keeps its view references from creation,
 * and onBindViewHolder fills them from offers[position]. Map taps and page links go to
 * mapListener, while the call icon dials the contact number through AppUtils. replaceOffers swaps
 * in a fresh list and redraws every row.
 */
package app.adapters2

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.core.ViewIds
import app.core.util.AppUtils
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.login.OfferDetails

/**
 * Two listeners are passed separately; the second one gets both the map taps and the offer page links.
 */
class OfferAdapter(
    var context: Context,
    var offers: ArrayList<OfferDetails>,
    var visitPageListener: ItemClickListener,
    var mapListener: ItemClickListener
) : RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_offers_item, parent, false)
        return OfferViewHolder(view)
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.nameText.text = offers[position].name
        holder.validUptoText.text = offers[position].validUpto
        // A null validFor and an empty one both show NA.
        if (offers[position].validFor != null) {
            if (!TextUtils.isEmpty(offers[position].validFor)) {
                holder.validForText.text = offers[position].validFor
            } else {
                holder.validForText.text = "NA"
            }
        } else {
            holder.validForText.text = "NA"
        }
        // The call icon shows only for a non-empty contact number other than a single dash.
        if (!TextUtils.isEmpty(offers[position].contactNo) && offers[position].contactNo != "-") holder.callIcon.visibility =
            View.VISIBLE else holder.callIcon.visibility = View.GONE
        holder.offerDetailsText.text = offers[position].offerDetails
        // Address parts are joined with fixed separators. For example, address Main Rd, city
        // Springfield and pincode 12345 give "Main Rd , Springfield - 12345". An empty city or
        // pincode drops both that part and its separator.
        var address = offers[position].address
        if (!TextUtils.isEmpty(offers[position].city)) address = address + " , " + offers[position].city
        if (!TextUtils.isEmpty(offers[position].pincode)) address = address + " - " + offers[position].pincode
        holder.addressText.text = address
        // Latitude and longitude are compared as strings. The map icon is hidden only when either
        // one is exactly "0", so a value such as "0.0" still shows it.
        if (offers[position].latitude != "0" && offers[position].longitude != "0") {
            holder.mapIcon.visibility = View.VISIBLE
            holder.mapIcon.setOnClickListener {
                // The listener captures the position from this bind and reports that index.
                mapListener.onItemClicked(position)
            }
        } else {
            holder.mapIcon.visibility = View.GONE
        }
        holder.callIcon.setOnClickListener { v: View? ->
            AppUtils.dialNumbers(
                context,
                offers[position].contactNo
            )
        }
        // The visit-page view appears only when offerUrl has at least one character.
        if (offers[position].offerUrl.length > 0) {
            holder.visitPageView.visibility = View.VISIBLE
        } else {
            holder.visitPageView.visibility = View.GONE
        }
        // The URL is passed to onItemSelected; opening it is left to the listener.
        holder.visitPageView.setOnClickListener {
            val offerURl: String = offers[position].offerUrl
            mapListener.onItemSelected(offerURl)
        }
    }


    /**
     * Views are found once when the holder is created, so each bind only sets their content.
     */
    class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameText: AppCompatTextView = view.findViewById(ViewIds.txtName)
        var addressText: AppCompatTextView = view.findViewById(ViewIds.txtAddress)
        var mapIcon: AppCompatImageView = view.findViewById(ViewIds.ivMap)
        var callIcon: AppCompatImageView = view.findViewById(ViewIds.ivCall)
        var validUptoText: AppCompatTextView = view.findViewById(ViewIds.txtValidUpto)
        var validForText: AppCompatTextView = view.findViewById(ViewIds.txtValidFor)
        var offerDetailsText: AppCompatTextView = view.findViewById(ViewIds.txtOfferDes)
        var visitPageView: AppCompatTextView = view.findViewById(ViewIds.llVisitPage)

    }

    /**
     * A new ArrayList is built instead of clearing the old one, so the list the adapter was
     * constructed with is left untouched. notifyDataSetChanged then rebinds all rows.
     */
    fun replaceOffers(newOffers: List<OfferDetails>) {
        offers = ArrayList()
        offers.addAll(newOffers)
        notifyDataSetChanged()
    }
}
