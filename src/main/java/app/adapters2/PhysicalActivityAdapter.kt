/*
 * Lists physical activity categories, each row with a name, a description and two remote images,
 * and opens the subcategory screen on tap. The holder loads both images with Glide through
 * AppUtils.rewriteBaseUrl, showing banner_bg while loading, and passes the tapped category to
 * ActPhysicalActivitySubCategory under the "SUBCATEGORY" extra.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drataro.activity.R
import com.drataro.activity.model.hei.myhealthservicesmodel.response.PhysicalActivityDetail
import com.drataro.hei.activities.ActPhysicalActivitySubCategory
import kotlinx.android.synthetic.main.row_physicallist.view.*

class PhysicalActivityAdapter(
    private val items: ArrayList<PhysicalActivityDetail>,
    private val context: Context
) : RecyclerView.Adapter<PhysicalActivityAdapter.PhysicalActivityViewHolder>() {
    override fun onBindViewHolder(holder: PhysicalActivityViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhysicalActivityViewHolder {
        // Inflates with the constructor context rather than parent.context, so one context drives
        // inflation, image loading and navigation.
        val view = LayoutInflater.from(context).inflate(R.layout.row_physicallist, parent, false)
        return PhysicalActivityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class PhysicalActivityViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: PhysicalActivityDetail) {
            itemView.txtTitlePhysical.text = model.name
            itemView.txtDescription.text = model.description
            // DiskCacheStrategy.ALL caches both the source and the transformed image, so a
            // recycled row can redraw from disk instead of fetching again.
            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.bannerImgUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.ivBackground)
            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.imgUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView.ivtTitle)

            // The listener is replaced on every bind, so a recycled view opens the model it
            // currently shows.
            itemView.setOnClickListener {
                openSubCategory(model, it)
            }
        }

        private fun openSubCategory(model: PhysicalActivityDetail, view: View) {
            val intent = Intent(context, ActPhysicalActivitySubCategory::class.java)
            // The extra is the list element at adapterPosition, while "name" comes from the bound model.
            intent.putExtra(
                "SUBCATEGORY",
                items[adapterPosition]
            )
            intent.putExtra("name", model.name)
            // The context must be an Activity, because the cast on the next line otherwise throws
            // ClassCastException after the screen has already been started.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
        }

    }
}
