package app.core;

import com.drataro.activity.R;

/** The attribute arrays of the app's custom views, which their constructors read by index. */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] MetalRecyclerViewPager = R.styleable.MetalRecyclerViewPager;
    public static final int[] Speedometer = R.styleable.Speedometer;
}
