package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Stand-in for DiscreteScrollView's item transformer (not served by the registry). */
public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 / 1 for one item width to the left / right. */
    void transformItem(View item, float position);
}
