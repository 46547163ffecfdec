/*
 * Lists blood groups as a single-choice picker: the row whose isSelected flag is set is drawn
 * white on red, the rest dark grey on white. A tap rewrites every flag in the shared list so only
 * the tapped index stays selected, refreshes all rows so their colours follow the new flags, and
 * then tells an ItemClickListener the position.
 */
package app.adapters2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.hei.models.BloodGroup
import java.util.ArrayList

class BloodGroupAdapter(
    listBloodGroups: ArrayList<BloodGroup>,
    onItemSelectedListener: ItemClickListener
) :
    RecyclerView.Adapter<BloodGroupAdapter.BloodGroupViewHolder>() {
    var bloodGroups = listBloodGroups
    var listener = onItemSelectedListener



    class BloodGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val bloodGroupText = itemView.findViewById<AppCompatTextView>(ViewIds.tvBloodGroup)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BloodGroupViewHolder {
        return BloodGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_blood_group,parent,false)
        )
    }

    override fun onBindViewHolder(holder: BloodGroupViewHolder, position: Int) {
        holder.bloodGroupText.text=bloodGroups[position].name
        // Both branches set background and text colour, so a reused holder never keeps the colours
        // of the row it showed before.
        if(bloodGroups[position].isSelected)
        {
            holder.bloodGroupText.setBackgroundColor(Color.RED)
            holder.bloodGroupText.setTextColor(Color.WHITE)
        }
        else
        {
            holder.bloodGroupText.setBackgroundColor(Color.WHITE)
            holder.bloodGroupText.setTextColor(Color.DKGRAY)
        }

        // After the loop exactly one flag is true; tapping index 2 of four groups leaves false,
        // false, true, false.
        holder.bloodGroupText.setOnClickListener {
            var i = 0
            for(bloodGroup in bloodGroups)
            {
                if(i==position)
                {
                    bloodGroups[i].isSelected = true
                    holder.bloodGroupText.setBackgroundColor(Color.RED)
                    holder.bloodGroupText.setTextColor(Color.WHITE)
                }
                else
                {
                    bloodGroups[i].isSelected = false
                    holder.bloodGroupText.setBackgroundColor(Color.WHITE)
                    holder.bloodGroupText.setTextColor(Color.DKGRAY)
                }

                i++
            }
            // Every row is rebound from its flag, which is what takes the highlight off the
            // previously chosen group.
            notifyDataSetChanged()
            // Called after the flags are updated, so the listener can read the new selection from
            // the list.
            listener.onItemClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return bloodGroups.size
    }

}
