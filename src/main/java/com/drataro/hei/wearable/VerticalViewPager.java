package com.drataro.hei.wearable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

	public VerticalViewPager(Context context) {
		super(context);
		init();
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Called from both constructors. It is final so a subclass cannot change what runs during
	 * construction.
	 */
	public final void init() {
		// Use a custom page transformer for the vertical transition
		setPageTransformer(true, new DepthPageTransformer());
		// Disable the overscroll drawing
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	// DepthPageTransformer animation
	public class DepthPageTransformer implements ViewPager.PageTransformer {

		@Override
		public void transformPage(View view, float position) {
			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);
			} else if (position <= 0) { // [-1,0]
				// Counteract the horizontal slide and move the page
				// vertically
				view.setAlpha(1);
				// The X translation cancels the pager's own horizontal slide. The Y translation
				// moves the page by the same fraction of its height, so at -0.5 it sits half a
				// height up.
				view.setTranslationX(view.getWidth() * -position);
				view.setTranslationY(view.getHeight() * position);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				view.setAlpha(1);
				// Counteract the default slide transition
				view.setTranslationX(view.getWidth() * -position);
				// Scale the page down (between 0.75 and 1)
				float scaleFactor = 0.75f + (1 - 0.75f)
						* (1 - Math.abs(position));
				// At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875, and at 1 it is 0.75.
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	// Swapping the X and Y axis so that the viewpager scrolling happens in the
	// vertical direction
	public final MotionEvent swapAxes(MotionEvent event) {
		float width = getWidth();
		float height = getHeight();
		// Each coordinate is mapped proportionally onto the other axis. On a 400×800 view, (40,
		// 600) becomes (300, 80). The event is changed in place.
		float newX = (event.getY() / height) * width;
		float newY = (event.getX() / width) * height;
		event.setLocation(newX, newY);
		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
		// Swapping a second time restores the original coordinates.
		swapAxes(event);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Here the event is left with swapped coordinates after the call.
		return super.onTouchEvent(swapAxes(event));
	}
}
