/*
 * Shows a searchable list of activities, each with a count the user can raise, lower or type into
 * a dialog, and writes every change into the item's time field. Rows are drawn from filteredList.
 * It starts as the same list object as itemlist, and the filter replaces it with either that list
 * or a new list of matches. Matches hold the same item objects, so an edit made while filtered
 * also shows in the full list. Every change calls notifyDataSetChanged, so all rows rebind from
 * the items.
 */
package app.calorie.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.core.util.AppLogger
import com.drataro.activity.R
import com.drataro.hei.models.CalorieBurnData
import java.util.Locale

class CalorieBurnListAdapter(private val context: Context, private val itemlist: ArrayList<CalorieBurnData>) :
    RecyclerView.Adapter<CalorieBurnListAdapter.CalorieBurnListViewHolder>(), Filterable {

    /**
     * This is the list on screen: getItemCount, onBindViewHolder and the click handlers all index
     * into it, never into itemlist.
     */
    var filteredList = itemlist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalorieBurnListViewHolder {
        return CalorieBurnListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_calorie_burn_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CalorieBurnListViewHolder, position: Int) {
        val item = filteredList[position]

        holder.bind(item)

    }

    inner class CalorieBurnListViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView),
        View.OnClickListener {

        fun bind(data: CalorieBurnData) {
            rootView.findViewById<AppCompatTextView>(ViewIds.tvItemName).text = data.name
            rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text = data.time.toString()

            // The holder itself listens to all three views, and onClick tells them apart by view
            // id.
            rootView.findViewById<AppCompatImageView>(ViewIds.ivAdd).setOnClickListener(this)
            rootView.findViewById<AppCompatImageView>(ViewIds.ivMinus).setOnClickListener(this)
            rootView.findViewById<LinearLayoutCompat>(ViewIds.llMain).setOnClickListener(this)

        }

        override fun onClick(v: View?) {
            try {
                // The starting count is parsed from the text on screen, which bind set from
                // data.time.
                var count = rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text.toString().toInt()
                when (v?.id) {
                    R.id.ivAdd -> {
                        count += 1
                    }
                    // Lowering stops at zero: a count of 0 stays 0, and a count of 3 becomes 2.
                    R.id.ivMinus -> {
                        if (count <= 0)
                            count = 0
                        else
                            count -= 1
                    }
                    // A tap on the row leaves count unchanged, so the write-back below stores the
                    // same value; the dialog sets the new value later.
                    R.id.llMain -> {
                        showCalorieDialog(adapterPosition)
                    }
                }
                rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text = count.toString()
                // The write goes to filteredList at the holder's current position, so the changed
                // item is the one shown in this row.
                filteredList[adapterPosition].time = count
                notifyDataSetChanged()

            } catch (e: Exception) {
                // Any exception thrown in the handler, such as from parsing the count text, is
                // logged here and not rethrown.
                AppLogger.error(CalorieBurnListViewHolder::class.java.simpleName, e.toString())
            }
        }


        fun showCalorieDialog(position: Int) {

            try {
                val dialog = Dialog(context)

                // The no-title feature has to be requested before setContentView adds the content.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialog.setContentView(R.layout.custom_simple_dailog_calorie)

                dialog.show()

                // The views are looked up only after setContentView, because the dialog holds no
                // content before that call.
                val done = dialog.findViewById(R.id.btnDone) as TextView
                val edtCalorie = dialog.findViewById<EditText>(R.id.edtCalorie)

                // The field starts out filled with the row's current count.
                edtCalorie.setText(rootView.findViewById<AppCompatTextView>(ViewIds.tvCount).text.toString())

                val adapter = this@CalorieBurnListAdapter
                // The row position is captured now, so Done writes to the row that opened the
                // dialog.
                done.setOnClickListener(onDialogDone(edtCalorie, dialog, adapter, position))

            } catch (e: Exception) {
                AppLogger.error(CalorieBurnListViewHolder::class.java.simpleName, e.toString())
            }

        }

        private fun onDialogDone(edtCalorie: EditText, dialog: Dialog, adapter: CalorieBurnListAdapter, position: Int):(View) -> Unit {
            return {
                // An empty entry shows an error and keeps the dialog open. Otherwise the dialog
                // closes and the parsed number becomes the item's time, so "45" sets time to 45.
                if (edtCalorie.text.toString().isEmpty()) {
                    edtCalorie.error = "Please enter value"
                } else {
                    dialog.dismiss()
                    filteredList[position].time = edtCalorie.text.toString().toInt()
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }


    override fun getItemCount(): Int {
        return filteredList.size
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            // Keeps the items whose name contains the query, ignoring case
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                val resultList: ArrayList<CalorieBurnData>
                // An empty query brings back the full itemlist. Both sides are lowercased with
                // Locale.ROOT, so "run" matches "Running" and "Fast Run".
                if (charString.isEmpty()) {
                    resultList = itemlist
                } else {
                    val matches = ArrayList<CalorieBurnData>()
                    for (item in itemlist) {
                        if (item.name.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))) {
                            matches.add(item)
                        }
                    }
                    resultList = matches
                }
                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            /**
             * The Filter framework calls this on the main thread after performFiltering, so the
             * list on screen is swapped and refreshed there.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredList = results?.values as ArrayList<CalorieBurnData>
                notifyDataSetChanged()
            }
        }
    }

}
