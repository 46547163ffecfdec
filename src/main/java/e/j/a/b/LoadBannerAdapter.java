/*
 * Shows the buy-a-policy banners, each as a picture loaded with Glide above the banner's name, and
 * reports a tapped banner's position to an ItemClickListener. The banner list is the caller's own
 * object, held by reference, so changes the caller makes appear once it notifies this adapter.
 */
package e.j.a.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drataro.activity.R;
import com.drataro.activity.model.LoadBanner;

import java.util.ArrayList;

import app.listeners.ItemClickListener;

/**
 * The buy-a-policy banners: each banner's picture and name; a tap goes to the listener with the
 * banner's position.
 */
public class LoadBannerAdapter extends RecyclerView.Adapter<LoadBannerAdapter.BannerHolder> {

    private final Context context;
    private final ArrayList<LoadBanner> banners;
    private final ItemClickListener listener;

    public LoadBannerAdapter(Context context, ArrayList<LoadBanner> banners, ItemClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.layout_rv_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        LoadBanner banner = banners.get(position);
        holder.name.setText(banner.getBannerName());
        // Glide shows banner_bg until the banner's image arrives. Calling into on a reused
        // ImageView replaces that view's earlier request, so a recycled row does not end up
        // showing another banner's picture.
        Glide.with(context).load(banner.getImage()).placeholder(R.drawable.banner_bg).into(holder.picture);
        // The position is read when the tap happens, because the row may have moved since it was
        // bound.
        holder.itemView.setOnClickListener(view -> listener.onItemClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        BannerHolder(View view) {
            super(view);
            // Both ids come from layout_rv_offer_item: ivOffer holds the picture and txtTitle
            // holds the name.
            picture = view.findViewById(R.id.ivOffer);
            name = view.findViewById(R.id.txtTitle);
        }
    }
}
