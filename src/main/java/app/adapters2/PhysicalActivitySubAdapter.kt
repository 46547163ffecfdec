/*
 * Lists physical activity subcategories by name and opens each one's page in ActRenewalUrl on tap.
 * Binding sets only the title and a click listener. The click path rewrites the model's htmlUrl
 * through AppUtils.rewriteBaseUrl and passes it as the "url" extra, with the fixed "Physical
 * Activity" text as the "key" extra.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.util.AppUtils
import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivitySubCategory
import kotlinx.android.synthetic.main.row_physicallistsub.view.*

class PhysicalActivitySubAdapter(
    private val items: ArrayList<PhysicalActivitySubCategory>,
    private val context: Context
) : RecyclerView.Adapter<PhysicalActivitySubAdapter.PhysicalActivitySubViewHolder>() {
    override fun onBindViewHolder(holder: PhysicalActivitySubViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhysicalActivitySubViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.row_physicallistsub, parent, false)
        return PhysicalActivitySubViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PhysicalActivitySubViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: PhysicalActivitySubCategory) {
            itemView.txtTitleSub.text = model.name
            // The model is captured at each bind, so after recycling the listener follows the
            // row's current item.
            itemView.setOnClickListener { openRenewalUrl(model, it) }
        }

        private fun openRenewalUrl(model: PhysicalActivitySubCategory, view: View) {
            val intent = Intent(context, ActRenewalUrl::class.java)
            intent.putExtra("url", AppUtils.rewriteBaseUrl(model.htmlUrl))
            intent.putExtra("key", "Physical Activity")
            // This call must come before overridePendingTransition, which applies to the
            // startActivity just made. The cast after it requires an Activity context.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }
}
