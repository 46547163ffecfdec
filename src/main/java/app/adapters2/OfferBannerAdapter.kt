/*
 * Shows offer banners as tappable images loaded with Glide, and reports a tap to the
 * ItemClickListener by position. onCreateViewHolder inflates layout_rv_offer_item, and
 * OfferViewHolder finds its views once. onBindViewHolder then sets the click handler and starts
 * the image load for that row.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.model.response.OfferBanner

class OfferBannerAdapter(private var context: Context, private var items: ArrayList<OfferBanner.ExtraData>, private var listener: ItemClickListener) : RecyclerView.Adapter<OfferBannerAdapter.OfferViewHolder>() {

    private var selectedId: String = ""

    // Alpha highlight shimmer used by the banner placeholder drawable
    val shimmer = Shimmer.AlphaHighlightBuilder()
            .setDuration(1800)
            .setBaseAlpha(0.7f).setHighlightAlpha(0.6f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
            .build()

    /**
     * Holds the shimmer defined above in drawable form: a left-to-right sweep lasting 1800 ms,
     * with base alpha 0.7 and highlight alpha 0.6.
     */
    val shimmerDrawable = ShimmerDrawable().apply {
        setShimmer(shimmer)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.container.setOnClickListener {
            notifyOfferClicked(position, it)
        }

        // Clips the image to the view's outline, so a rounded shape set by the background also
        // applies to the loaded picture.
        holder.imageView.setClipToOutline(true)
        // The request address is a fixed base followed by the item's urlPath. banner_bg shows
        // until the load finishes, and DiskCacheStrategy.ALL keeps both the downloaded data and
        // the resized result on disk.
        Glide.with(context).load("https://mobility.insurer.example/iponativeapi" + items[position].urlPath).placeholder(R.drawable.banner_bg).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_offer_item, parent, false)

        return OfferViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun notifyOfferClicked(position: Int, view: View) {
        listener.onItemClicked(position)
    }

    class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: AppCompatImageView = view.findViewById(ViewIds.ivOffer)
        var titleView: TextView = view.findViewById(ViewIds.txtTitle)
        var container: RelativeLayout = view.findViewById(ViewIds.rlOffer)
    }
}
