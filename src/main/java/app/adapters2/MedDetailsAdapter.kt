/*
 * Binds a list of MedDetails into column_med_details rows. Each row shows a title, a value and a
 * unit. Depending on its position, a row also shows either two labelled key/value pairs or a
 * single centred value. The holder looks up all its views once and remembers value0's starting
 * gravity, so a bind can switch a reused row between the two layouts.
 */
package app.adapters2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds

import com.drataro.activity.R
import com.drataro.hei.models.MedDetails

import java.util.ArrayList

class MedDetailsAdapter(listMedDetails: ArrayList<MedDetails>) : RecyclerView.Adapter<MedDetailsAdapter.MedDetailsViewHolder>() {
    private var details = listMedDetails

    class MedDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: AppCompatTextView = view.findViewById(ViewIds.txtTitle)
        val valueView: AppCompatTextView = view.findViewById(ViewIds.txtValue)
        val unitView: AppCompatTextView = view.findViewById(ViewIds.txtUnit)
        val key0View: AppCompatTextView = view.findViewById(ViewIds.txtKey0)
        val key1View: AppCompatTextView = view.findViewById(ViewIds.txtKey1)
        val value0View: AppCompatTextView = view.findViewById(ViewIds.txtValue0)
        val value1View: AppCompatTextView = view.findViewById(ViewIds.txtValue1)
        val keyContainer: LinearLayoutCompat = view.findViewById(ViewIds.ll1)
        val normalView: AppCompatTextView = view.findViewById(ViewIds.txtNormal)
        /**
         * This is read before any bind changes it, so a row among the first three can restore it
         * after being recycled from a later row that set CENTER.
         */
        val value0DefaultGravity: Int = value0View.gravity
    }

    override fun onBindViewHolder(holder: MedDetailsViewHolder, position: Int) {
        holder.titleView.text = details[position].mTitle
        holder.valueView.text = details[position].mValue
        holder.unitView.text = details[position].mUnit

        // Only the first three rows show both key/value pairs
        if (position == 0 || position == 1 || position == 2) {
            // For example, position 1 shows key0, value0, key1 and value1, while position 4 hides
            // key0 and the key container and centres value0.
            holder.key0View.visibility = View.VISIBLE
            holder.keyContainer.visibility = View.VISIBLE
            holder.value0View.gravity = holder.value0DefaultGravity

            holder.key0View.text = details[position].mKey0
            holder.value0View.text = details[position].mValue0
            holder.key1View.text = details[position].mKey1
            holder.value1View.text = details[position].mValue1
        } else {
            // Both branches set visibility and gravity themselves, because a holder may arrive
            // from either kind of row.
            holder.key0View.visibility = View.GONE
            holder.value0View.gravity = Gravity.CENTER
            holder.value0View.text = details[position].mValue0
            holder.keyContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedDetailsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.column_med_details, parent, false)
        return MedDetailsViewHolder(view)
    }

    override fun getItemCount(): Int = details.size
}
