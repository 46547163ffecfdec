/*
 * ViewPager that ignores swipes unless swipePagingEnabled is set, and that flag starts false.
 * While it is disabled, both touch handling and interception return false, so touches reach child
 * views and pages change only through code.
 */
package com.drataro.hei.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeLockedViewPager : ViewPager {
    var swipePagingEnabled = false

    // constructor
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipePagingEnabled) {
            super.onTouchEvent(event)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if(swipePagingEnabled){
           return super.onInterceptTouchEvent(event)
        }else{
            return false
        }
    }

}
