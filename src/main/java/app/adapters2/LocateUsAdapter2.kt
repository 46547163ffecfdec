/*
 * Shows Locate Us entries as rows with a name, a joined address, and call and map icons.
 * onBindViewHolder builds the address from up to four fields and shows each icon only when its
 * data allows it. A call tap dials the row's contact number through AppUtils.dialNumbers, and a
 * map tap reports the position to mapListener. setItems swaps in a new list and redraws every row.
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
import app.core.ViewIds
import app.core.util.AppUtils
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.responsemodel.LocateUsItem

/**
 * Adapter for Locate Us List Item
 *
 * @property context Context Activity Context
 * @property items ArrayList<ExtraData> List of Locate Us Items
 * @property offerListener ItemClickListener Offer Click Listener
 * @property mapListener ItemClickListener Map Click Listener
 */
internal class LocateUsAdapter2(private var context: Context, private var items: ArrayList<LocateUsItem.ExtraData>, private var offerListener: ItemClickListener, private var mapListener: ItemClickListener) : RecyclerView.Adapter<LocateUsAdapter2.LocateUsViewHolder>() {

    override fun onBindViewHolder(holder: LocateUsViewHolder, position: Int) {
        holder.nameText.text = items[position].name

        // Each optional part is appended only when it is non-empty; TextUtils.isEmpty also counts
        // null as empty. With address "1 Main Rd", landmark "Near Park", city "Town" and pincode
        // "100001", the result is "1 Main Rd , Near Park , Town - 100001". With an empty landmark
        // it becomes "1 Main Rd , Town - 100001".
        var address = items[position].address

        address = if (!TextUtils.isEmpty(items[position].landmark))
            address + " , " + items[position].landmark
        else address

        address = if (!TextUtils.isEmpty(items[position].city))
            address + " , " + items[position].city
        else address

        address = if (!TextUtils.isEmpty(items[position].pincode))
            address + " - " + items[position].pincode
        else address

        holder.addressText.text = address

        // The call icon is hidden when the number is null, empty or exactly "-".
        holder.callIcon.visibility = if (!TextUtils.isEmpty(items[position].contactNo) && items[position].contactNo != "-") View.VISIBLE else View.GONE
        // The map icon is hidden when either coordinate is the string "0".
        holder.mapIcon.visibility = if (items[position].latitude != "0" && items[position].longitude != "0") View.VISIBLE else View.GONE

        holder.mapIcon.setOnClickListener { notifyMapClicked(position, it) }
        holder.callIcon.setOnClickListener { notifyCallClicked(position, it) }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocateUsViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_locate_us_item, parent, false)
        return LocateUsViewHolder(rootView)
    }

    /**
     * Copies the given items into a fresh ArrayList, so later changes to the caller's list do not
     * reach the adapter until setItems is called again.
     */
    fun setItems(locateUsModels: List<LocateUsItem.ExtraData>) {
        this.items = ArrayList()
        this.items.addAll(locateUsModels)
        notifyDataSetChanged()
    }

    private fun notifyMapClicked(position: Int, view: View) {
        mapListener.onItemClicked(position)
    }

    private fun notifyCallClicked(position: Int, view: View) {
        AppUtils.dialNumbers(context, items[position].contactNo)
    }

    internal class LocateUsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: AppCompatTextView = view.findViewById(ViewIds.txtName)
        val addressText: AppCompatTextView = view.findViewById(ViewIds.txtAddress)
        val callIcon: AppCompatImageView = view.findViewById(ViewIds.ivCall)
        val mapIcon: AppCompatImageView = view.findViewById(ViewIds.ivMap)
    }
}
