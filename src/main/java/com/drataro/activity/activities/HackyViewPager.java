/*
 * Keeps a ViewPager usable when the superclass throws during touch interception. The exception
 * goes to the log and the method answers false, so the gesture is not taken away from the child
 * view.
 */
package com.drataro.activity.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.core.util.AppLogger;

/**
 * ViewPager that logs and swallows exceptions thrown while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            AppLogger.logException("",e);
        }
        return false;
    }

}
