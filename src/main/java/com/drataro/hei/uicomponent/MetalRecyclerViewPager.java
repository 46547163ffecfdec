/*
 * Horizontal RecyclerView in which each item spans the screen width minus the XML spacing on both
 * sides. The first and last items also get that spacing as padding toward the outer edge.
 * setAdapter accepts only a MetalAdapter, passes it the spacing and has it compute the item width
 * before attaching it. onBindViewHolder then applies the width and padding to each holder's
 * itemContainer.
 */
package com.drataro.hei.uicomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Styleables;

public class MetalRecyclerViewPager extends RecyclerView {

    /**
     * Spacing in pixels from the styled attribute; it stays 0 when no attributes are given.
     */
    public int itemSpacing;

    public MetalRecyclerViewPager(Context context) {
        super(context);
        init(context, null);
    }

    public MetalRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MetalRecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.MetalRecyclerViewPager, 0, 0);
            itemSpacing = (int) a.getDimension(0, 0);
            a.recycle();
        }
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapters are rejected with IllegalArgumentException because the layout relies on
        // the padding and width that only MetalAdapter computes.
        if (!MetalAdapter.class.isInstance(adapter)) {
            throw new IllegalArgumentException("Only MetalAdapter is allowed here");
        }
        MetalAdapter metalAdapter = (MetalAdapter) adapter;
        metalAdapter.setItemPadding(itemSpacing);
        // Must follow setItemPadding because the width subtracts the padding. The subclass must
        // already have set displayMetrics, or this throws a NullPointerException.
        metalAdapter.computeItemWidth();
        super.setAdapter(adapter);
    }

    public static abstract class MetalAdapter<VH extends MetalViewHolder> extends RecyclerView.Adapter<VH> {

        public int padding;
        public int itemWidth;
        public DisplayMetrics displayMetrics;

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Edge items get extra width equal to the padding, plus inner padding on their outer
            // side, so their content keeps itemWidth. With a 1080 px screen and padding 40,
            // itemWidth is 1000 and the first item is 1040 wide with 40 px left padding.
            int width = itemWidth;
            if (position == 0) {
                width += padding;
                holder.itemContainer.setPadding(padding, 0, 0, 0);
            } else {
                if (position == getItemCount() - 1) {
                    width += padding;
                    holder.itemContainer.setPadding(0, 0, padding, 0);
                } else {
                    holder.itemContainer.setPadding(0, 0, 0, 0);
                }
            }
            // Keeps the container's existing height, so itemContainer must already be set and have
            // layout params.
            int height = holder.itemContainer.getLayoutParams().height;
            holder.itemContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }

        public void setItemPadding(int padding) {
            this.padding = padding;
        }

        public void computeItemWidth() {
            itemWidth = displayMetrics.widthPixels - (padding * 2);
        }
    }

    public static abstract class MetalViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup itemContainer;

        protected MetalViewHolder(View itemView) {
            super(itemView);
        }
    }
}
