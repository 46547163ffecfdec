/*
 * Supplies the pages of a ViewPager banner, one page for each slider in the list. instantiateItem
 * inflates a page, adds it to the container and returns the page view itself as the key.
 * isViewFromObject compares that key by identity, and destroyItem removes the same view. Every
 * page shows the banner_bg drawable, so the sliders decide only how many pages there are.
 */
package com.drataro.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drataro.activity.R;
import com.drataro.activity.model.DashboardSlider;

import java.util.ArrayList;

import app.listeners.ItemClickListener;

/**
 * The home screens' banner pager: one banner page for each slider; a tap on a page hands its
 * position to the listener.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public final ArrayList<DashboardSlider> sliders;
    public final Context context;
    public final ItemClickListener listener;

    public BannerPagerAdapter(ArrayList<DashboardSlider> sliders, Context context, ItemClickListener listener) {
        this.sliders = sliders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The list is not copied. After it changes, call notifyDataSetChanged on this adapter
        // before the pager sees the new count.
        return sliders.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the layout params come from the container, and the
        // addView call below attaches the page exactly once.
        View page = LayoutInflater.from(context).inflate(R.layout.pager_item, container, false);
        ImageView banner = page.findViewById(R.id.imageView);
        banner.setImageResource(R.drawable.banner_bg);
        // The listener receives the position captured when the page was built, and a null listener
        // throws when the page is tapped.
        page.setOnClickListener(view -> listener.onItemClicked(position));
        // The adapter must add the page itself, because PagerAdapter does not attach the object it
        // returns.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
