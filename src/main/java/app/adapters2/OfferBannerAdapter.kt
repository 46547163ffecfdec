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
import app.core.ViewIds
import app.listeners.ItemClickListener
import com.drataro.activity.R
import com.drataro.activity.model.response.OfferBanner

class OfferBannerAdapter(private var context: Context, private var items: ArrayList<OfferBanner.ExtraData>, private var listener: ItemClickListener) : RecyclerView.Adapter<OfferBannerAdapter.OfferViewHolder>() {

    private var selectedId: String = ""

    // Alpha highlight shimmer used by the banner placeholder drawable
    val shimmer = Shimmer.AlphaHighlightBuilder()
            .j(1800)
            .f(0.7f).n(0.6f).h(0)
            .e(true)
            .a()

    val shimmerDrawable = ShimmerDrawable().apply {
        d(shimmer)
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        // The listener receives the position captured when this row was bound.
        holder.container.setOnClickListener {
            notifyOfferClicked(position, it)
        }

        // Clipping makes the loaded image follow the view's outline shape.
        holder.imageView.setClipToOutline(true)
        // urlPath is appended to the fixed prefix as-is, with no separator added between them.
        e.b.a.b_2.t(context).s("https://mobility.insurer.example/iponativeapi" + items[position].urlPath).U(R.drawable.banner_bg).g(e.b.a.o.o.j_2.a_4).t0(holder.imageView)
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
