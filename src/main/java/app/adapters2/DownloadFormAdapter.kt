/*
 * Shows a list of strings as clickable rows and reports each click by row position. Each row is
 * inflated from row_download_form, the holder writes the string into tvPolicyName, and a tap on
 * cvPolicyDocDownload calls clickListener, which the caller assigns after construction.
 */
package app.adapters2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drataro.activity.R
import kotlinx.android.synthetic.main.row_download_form.view.*

class DownloadFormAdapter(private var items: List<String>) :
    RecyclerView.Adapter<DownloadFormAdapter.DownloadFormViewHolder>() {

    // While this is null, clicks are ignored without any error.
    var clickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: DownloadFormViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadFormViewHolder {
        return DownloadFormViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_download_form, parent, false)
        )
    }

    override fun getItemCount() = items.size

    inner class DownloadFormViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: String) {
            itemView.tvPolicyName.text = data

            itemView.cvPolicyDocDownload.setOnClickListener { onItemClick(it) }
        }

        private fun onItemClick(view: View?) {
            // The listener receives the adapter position, not the row's text.
            clickListener?.invoke(adapterPosition)
        }

    }
}
