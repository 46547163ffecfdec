/*
 * Lists vendors by name and address for the OPD add-vendor screen and hands the tapped vendor back
 * to that screen. The plain context is used only to inflate rows. The ActOPDReimbursementAddVendor
 * reference receives the selection through returnSelectedVendor.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.VendorDetails
import com.drataro.hei.activities.ActOPDReimbursementAddVendor

import java.util.ArrayList

class VendorListAdapter(
        private val vendors: ArrayList<VendorDetails>,
        private val context: Context,
        private val activity: ActOPDReimbursementAddVendor
    ) :
    RecyclerView.Adapter<VendorListAdapter.VendorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_opd_vendor, parent, false)
        return VendorViewHolder(view)
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        holder.bind(vendors[position])
    }

    override fun getItemCount(): Int = vendors.size

    inner class VendorViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(model: VendorDetails) {
            root.findViewById<AppCompatTextView>(ViewIds.tvName).text = model.name
            root.findViewById<AppCompatTextView>(ViewIds.tvAddress).text = model.address

            // The listener captures the bound model, so after recycling a tap returns the vendor
            // the row now shows.
            root.setOnClickListener {
                onItemClick(it, model)
            }
        }

        private fun onItemClick(view: View?, model: VendorDetails) {
            // No navigation happens here, and the activity decides what follows the choice.
            activity.returnSelectedVendor(model)
        }
    }
}
