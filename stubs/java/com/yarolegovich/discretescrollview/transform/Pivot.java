package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for DiscreteScrollView's Pivot (not served by the registry): the point an item scales about. */
public class Pivot {
    public enum Y {
        TOP, CENTER, BOTTOM;

        void apply(View view) {
            int h = view.getHeight();
            view.setPivotY(this == TOP ? 0 : this == CENTER ? h / 2f : h);
        }
    }
}
