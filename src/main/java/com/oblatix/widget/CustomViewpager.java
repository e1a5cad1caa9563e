/*
 * Extends ViewPager with two switches: pagingEnabled set to false blocks swipe paging, and
 * smoothScroll chooses whether setCurrentItem(int) slides or jumps.
 */
package com.oblatix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off and whose page changes can jump without sliding. */
public class CustomViewpager extends ViewPager {
    public boolean pagingEnabled = true;
    public boolean smoothScroll = true;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call always goes through the stored flag, so setSmoothScroll(false)
        // makes every such page change jump.
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, false is returned before super runs, so the pager neither takes touches
        // from its pages nor drags itself.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
