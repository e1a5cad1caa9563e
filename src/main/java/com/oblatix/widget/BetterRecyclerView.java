/*
 * A RecyclerView that makes its own choice about when a finger move should take over the touch
 * stream for scrolling. It records the active pointer and its start point on each down, then on
 * each move compares the distance moved with touchSlop along the axes the layout manager can
 * scroll. For a list that scrolls on one axis only, movement on that axis must also be at least as
 * large as on the other, so cross-axis swipes stay with the child views. setScrollingTouchSlop
 * keeps touchSlop in step with the value the parent class uses.
 */
package com.oblatix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;



/**
 * activePointerId, downX and downY are reset on every down event and read only on move events;
 * touchSlop is the threshold in pixels.
 */
public class BetterRecyclerView extends RecyclerView {

    // 手指ID
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    // 位置
    public int downX, downY;
    // 接触最小安全距离
    public int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts from the default scaled slop, the same value RecyclerView uses before
        // setScrollingTouchSlop is called.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves touchSlop at its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Down events are not consumed here; the break falls through to the parent call at
                // the end, so RecyclerView still tracks the gesture.
                activePointerId = ev.getPointerId(0);
                // Adding 0.5f and truncating rounds non-negative coordinates to the nearest pixel,
                // for example 10.6 becomes 11 and 10.4 becomes 10.
                downX = (int) (ev.getX() + 0.5f);
                downY = (int) (ev.getY() + 0.5f);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger becomes the tracked pointer, and the start point moves to that
                // finger's position.
                activePointerId = ev.getPointerId(ev.getActionIndex());
                downX = (int) (ev.getX(ev.getActionIndex()) + 0.5f);
                downY = (int) (ev.getY(ev.getActionIndex()) + 0.5f);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int index = ev.findPointerIndex(activePointerId);

                // The tracked pointer is missing from this event, so the move is not intercepted
                // and the parent class does not see it.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (ev.getX(index) + 0.5f);
                final int y = (int) (ev.getY(index) + 0.5f);

                // Once the view is already dragging, the slop check is skipped and the parent
                // class decides.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;

                    // getLayoutManager() must be set before touches arrive, or these calls throw.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    boolean startScroll = false;
                    // Example for a list that scrolls only horizontally, with touchSlop 8, dx 12
                    // and dy 20: 12 is greater than 8, but 12 is less than 20, so startScroll
                    // stays false and the vertical move goes to the child.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop) {
                        if (canScrollVertically) {
                            startScroll = true;
                        } else {
                            startScroll = Math.abs(dx) >= Math.abs(dy);
                        }
                    }
                    // When both axes can scroll, crossing the slop on either axis is enough to
                    // start a scroll.
                    if (canScrollVertically && Math.abs(dy) > touchSlop) {
                        if (canScrollHorizontally) {
                            startScroll = true;
                        } else {
                            startScroll |= Math.abs(dy) >= Math.abs(dx);
                        }
                    }
                    // Even after the threshold is passed, the parent class still makes the final
                    // choice; below the threshold the parent class does not see this move.
                    return startScroll && super.onInterceptTouchEvent(ev);
                }
            }
        }

        // Reached for down, pointer-down, other actions, and moves made while already dragging.
        return super.onInterceptTouchEvent(ev);
    }
}
