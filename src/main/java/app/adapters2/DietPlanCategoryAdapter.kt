/*
 * Shows diet plan categories in a RecyclerView and opens the screen that fits each category's type
 * when a row is tapped. Each row is inflated from row_physicallist and filled from one
 * DietPlanCategoriesDetails: the name becomes the title text, and the banner and icon URLs go
 * through AppUtils.rewriteBaseUrl before Glide loads them. A tap starts a content, sub-category or
 * URL screen with the category's fields as extras and then applies a slide transition. That
 * transition call casts the constructor's context to Activity, so the context must be an Activity.
 */
package app.adapters2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.core.ViewIds
import app.core.util.AppUtils

import com.drataro.activity.R
import com.drataro.activity.activities.ActRenewalUrl
import com.drataro.activity.model.hei.myhealthservicesmodel.response.Dietplan.DietPlanCategoriesDetails
import com.drataro.hei.activities.ActDietPlanContentActivity
import com.drataro.hei.activities.ActDietPlanSubcategoryActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList

/**
 * The list is stored as given and read by position, so changes to it appear only after the caller
 * notifies the adapter.
 */
class DietPlanCategoryAdapter(
        private val categories: ArrayList<DietPlanCategoriesDetails>,
        private val context: Context
    ) :
    RecyclerView.Adapter<DietPlanCategoryAdapter.CategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.row_physicallist, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size

    inner class CategoryViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        fun bind(model: DietPlanCategoriesDetails) {
            root.findViewById<AppCompatTextView>(ViewIds.txtTitlePhysical).text = model.name

            // Banner and icon both show banner_bg while loading, and DiskCacheStrategy.ALL keeps
            // both the fetched data and the resized result on disk for later binds.
            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.bannerImgUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(root.findViewById<ImageView>(ViewIds.ivBackground))

            Glide.with(context)
                .load(AppUtils.rewriteBaseUrl(model.iconUrl))
                .placeholder(R.drawable.banner_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(root.findViewById<AppCompatImageView>(ViewIds.ivtTitle))

            // The listener is replaced on every bind and captures this model, so a recycled row
            // opens the item it now shows.
            root.setOnClickListener {
                onItemClick(model)
            }
        }

        // Opens the screen that matches the category type
        private fun onItemClick(model: DietPlanCategoriesDetails) {
            // Matching uses the exact type text, and a type other than these three makes the tap
            // do nothing.
            when(model.type) {
                "Content" -> {
                    // Content and Sub Category send the same three extras (catId, name,
                    // disclaimer) and differ only in the target screen.
                    val intent = Intent(context, ActDietPlanContentActivity::class.java)
                    intent.putExtra("catId", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("disclaimer", model.disclaimer)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
                "Sub Category" -> {
                    val intent = Intent(context, ActDietPlanSubcategoryActivity::class.java)
                    intent.putExtra("catId", model.id)
                    intent.putExtra("name", model.name)
                    intent.putExtra("disclaimer", model.disclaimer)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
                "HTML" -> {
                    // For HTML the address comes from the description field, which is rewritten
                    // like the image URLs and sent with the diet plan screen key.
                    val intent = Intent(context, ActRenewalUrl::class.java)
                    intent.putExtra("url", AppUtils.rewriteBaseUrl(model.description))
                    intent.putExtra("key", context.resources.getString(R.string.screenDietPlan))
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
                }
            }
        }
    }
}
