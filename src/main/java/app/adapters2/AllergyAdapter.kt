/*
 * Shows allergies as rows of a name and a check box that mirrors each item's isSelected flag, and
 * passes row taps to an OnAllergySelectedListener. The adapter works on the list it was given, so
 * selection flags it writes land in the caller's own items. A tap never flips the box itself: it
 * copies the box's current state into the item and hands the listener the opposite value, and the
 * box changes only when the row is bound again.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.listeners.OnAllergySelectedListener
import com.google.android.material.checkbox.MaterialCheckBox
import com.drataro.activity.R
import com.drataro.hei.models.AllergyClass
import java.util.ArrayList

class AllergyAdapter(
    listAllergies: ArrayList<AllergyClass>,
    onAllergySelectedListener: OnAllergySelectedListener
) :
    RecyclerView.Adapter<AllergyAdapter.AllergyViewHolder>() {
        /**
         * Same list object the caller passed in, not a copy; onBindViewHolder reads names and
         * flags from it and the tap handler writes flags back.
         */
        var allergies= listAllergies
         var listener=onAllergySelectedListener



    class AllergyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val allergyText = itemView.findViewById<AppCompatTextView>(ViewIds.txtAllergy)
        val allergyLayout = itemView.findViewById<LinearLayoutCompat>(ViewIds.llAllergy)
        val allergyCheckBox = itemView.findViewById<MaterialCheckBox>(ViewIds.cbAllergy)

    }



    override fun onBindViewHolder(holder: AllergyViewHolder, position: Int) {
             // The box ignores taps of its own, so the row layout is the only way in, and the
             // box's state comes from the item's flag on every bind.
             holder.allergyCheckBox.isClickable = false
             holder.allergyText.text=allergies[position].name
             holder.allergyCheckBox.isChecked=allergies[position].isSelected

        // The third argument is the inverse of what the box shows: a checked row sets isSelected
        // true and reports false, an unchecked row sets it false and reports true, each with the
        // position, name and id from bind time.
        holder.allergyLayout.setOnClickListener {
            if (holder.allergyCheckBox.isChecked) {

                allergies[position].isSelected=true
                listener.onItemAction(position,allergies[position].name,false,allergies[position].id)
            } else if (!holder.allergyCheckBox.isChecked) {
                allergies[position].isSelected=false
                listener.onItemAction(position,allergies[position].name,true,allergies[position].id)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergyViewHolder {
        return AllergyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_allergy,parent,false))
    }


    override fun getItemCount(): Int {
        return allergies.size
    }

}
