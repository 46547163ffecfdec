package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served by the registry); the stand-in chart draws no description text. */
public class Description extends ComponentBase {
}
