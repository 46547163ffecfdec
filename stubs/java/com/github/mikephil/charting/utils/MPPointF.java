package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's MPPointF (not served by the registry): a point in pixels. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The library pools its points; this stand-in keeps no pool, so there is nothing to return. */
    public static void recycleInstance(MPPointF instance) {
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
