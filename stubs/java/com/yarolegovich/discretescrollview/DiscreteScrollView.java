/*
 * Imitates the library's snapping carousel with a stock horizontal LinearLayoutManager and a
 * PagerSnapHelper or LinearSnapHelper. The library uses its own layout manager and also offers a
 * vertical orientation. Here a caller can still swap the layout manager through setLayoutManager,
 * whereas the library's DiscreteScrollView throws when setLayoutManager is called.
 */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview, not served by the
 * registry): a horizontal RecyclerView that snaps an item to its centre, reports the centred
 * item and the scroll state to its listeners, and lets a transformer shape the items by their
 * distance from the centre.
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private SnapHelper snapHelper;
    private int transitionTimeMillis = 150;
    private int currentItem = NO_POSITION;
    private int scrollStartItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == SCROLL_STATE_DRAGGING && scrollStartItem == NO_POSITION) {
                    scrollStartItem = currentItem;
                    ViewHolder holder = findViewHolderForAdapterPosition(currentItem);
                    if (holder != null) for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) l.onScrollStart(holder, currentItem);
                } else if (state == SCROLL_STATE_IDLE) {
                    settle();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                transformItems();
                View centred = snapHelper.findSnapView(getLayoutManager());
                if (centred == null || scrollStartItem == NO_POSITION) return;
                int newItem = getChildAdapterPosition(centred);
                float offset = (centred.getLeft() + centred.getWidth() / 2f - getWidth() / 2f) / Math.max(1, centred.getWidth());
                for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                    l.onScroll(offset, currentItem, newItem, findViewHolderForAdapterPosition(currentItem), getChildViewHolder(centred));
                }
            }
        });
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            transformItems();
            if (currentItem == NO_POSITION && getChildCount() > 0) post(this::centreFirstItem);
        });
    }

    /** At the start the first shown item moves to the centre and becomes the current item. */
    private void centreFirstItem() {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        View first = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        if (first == null || currentItem != NO_POSITION) return;
        int[] distance = snapHelper.calculateDistanceToFinalSnap(lm, first);
        if (distance != null && distance[0] != 0) scrollBy(distance[0], 0);
        currentItem = getChildAdapterPosition(first);
        for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) l.onCurrentItemChanged(getChildViewHolder(first), currentItem);
    }

    /** The item in the centre, after it has settled. */
    private void settle() {
        View centred = snapHelper.findSnapView(getLayoutManager());
        if (centred == null) return;
        int item = getChildAdapterPosition(centred);
        ViewHolder holder = getChildViewHolder(centred);
        if (scrollStartItem != NO_POSITION) {
            scrollStartItem = NO_POSITION;
            for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) l.onScrollEnd(holder, item);
        }
        if (item != currentItem) {
            currentItem = item;
            for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) l.onCurrentItemChanged(holder, item);
        }
    }

    private void transformItems() {
        if (transformer == null) return;
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float position = (child.getLeft() + child.getWidth() / 2f - centre) / Math.max(1, child.getWidth());
            transformer.transformItem(child, position);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** With slide on fling a fling runs over several items; without it, one item at most. */
    public void setSlideOnFling(boolean result) {
        if (snapHelper != null) snapHelper.attachToRecyclerView(null);
        snapHelper = result ? new LinearSnap() : new PagerSnap();
        snapHelper.attachToRecyclerView(this);
    }

    /** How long moving from one item to the next takes when the view snaps. */
    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    @SuppressWarnings("unchecked")
    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    /** The snapping scroll of the given helper, taking the item transition time for each item width. */
    private SmoothScroller timedScroller(SnapHelper helper, LayoutManager lm) {
        return new LinearSmoothScroller(getContext()) {
            @Override
            protected void onTargetFound(View target, State state, Action action) {
                int[] d = helper.calculateDistanceToFinalSnap(lm, target);
                int itemWidth = Math.max(1, target.getWidth());
                int time = Math.max(1, Math.round(transitionTimeMillis * Math.abs(d[0]) / (float) itemWidth));
                action.update(d[0], d[1], time, mDecelerateInterpolator);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
                return transitionTimeMillis / (float) Math.max(1, getWidth());
            }
        };
    }

    private final class PagerSnap extends PagerSnapHelper {
        @Override
        protected SmoothScroller createScroller(LayoutManager lm) {
            return timedScroller(this, lm);
        }
    }

    private final class LinearSnap extends LinearSnapHelper {
        @Override
        protected SmoothScroller createScroller(LayoutManager lm) {
            return timedScroller(this, lm);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
