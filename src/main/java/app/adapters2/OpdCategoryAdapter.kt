/*
 * Shows OPD reimbursement categories with a name, banner and icon, and opens the reimbursement
 * form for the tapped category. Glide loads the images from URLs passed through
 * AppUtils.rewriteBaseUrl and shows banner_bg until they arrive. A tap starts the form with the
 * whole category as a Serializable extra and applies a slide transition, so the context must be an
 * Activity.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds
import app.core.util.AppUtils

import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.opd.OPDCatDetail
import com.drataro.hei.activities.ActOPDReimbursementForm

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.Serializable
import java.util.ArrayList

class OpdCategoryAdapter(
        private val categories: ArrayList<OPDCatDetail>,
        private val context: Context
    ) :
    RecyclerView.Adapter<OpdCategoryAdapter.OpdCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpdCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_opd_cat, parent, false)
        return OpdCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: OpdCategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    inner class OpdCategoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(model: OPDCatDetail) {
            root.findViewById<TextView>(ViewIds.tvDietPlanName).text = model.name

            // Both images use DiskCacheStrategy.ALL, so a later bind of the same URL can be served
            // from disk.
            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.bannerUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(root.findViewById<ImageView>(ViewIds.ivBackground))

            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.iconUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(root.findViewById<ImageView>(ViewIds.ivDietPlanIcon))

            root.setOnClickListener {
                onItemClick(it)
            }
        }

        /**
         * The category is taken from the list by the holder's current adapter position when the
         * row is tapped, not captured during bind.
         */
        private fun onItemClick(view: View?) {
            val intent = Intent(context, ActOPDReimbursementForm::class.java)
            // The category is sent under SUBCATEGORY, and the cast requires OPDCatDetail to
            // implement Serializable, otherwise it throws ClassCastException.
            intent.putExtra("SUBCATEGORY", categories[adapterPosition] as Serializable)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }
    }
}
