/*
 * Turns a FrameLayout into a swipe-to-reveal row. onLayout pins the second-to-last child to the
 * right edge, and touch handling moves the last child left by setting its translationX. open and
 * close snap it to the full width of that child or back to zero. The offset lives only in the
 * surface's translationX. The open flag and listener calls change through setOpen, which fires
 * only when the state really changes.
 */
package com.oblatix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that slides open to the left: its last child is the surface, the child before it (the
 * actions, e.g. a delete button) lies under the surface's right end and shows as the surface
 * slides. Listeners hear when it opens and closes.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Iterated through a copy in setOpen, so a listener may add or remove listeners while it is
     * being called.
     */
    public final List<SwipeListener> swipeListeners = new ArrayList<>();
    public boolean swipeEnabled = true;
    public boolean open;
    /**
     * The system's scaled slop distance in pixels; horizontal movement must exceed it before a
     * drag is claimed.
     */
    public final int touchSlop;
    public float downX, downY;
    public int startOffset;
    public boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) {
            // Disabling snaps the row shut at once and tells the listeners if it was open.
            close(false, true);
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** How far the surface slides: the width of the actions under it. */
    public int getDragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(getChildCount() - 2).getWidth();
    }

    public int getOffset() {
        View surface = getSurfaceView();
        // Positive when the surface is moved left: a translationX of -80 reads as 80.
        return surface == null ? 0 : (int) -surface.getTranslationX();
    }

    public void setOffset(int offset) {
        View surface = getSurfaceView();
        if (surface != null) {
            // The offset is clamped between 0 and the drag distance. With a distance of 120, an
            // offset of 150 gives 120 and -20 gives 0.
            surface.setTranslationX(-Math.max(0, Math.min(offset, getDragDistance())));
        }
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        slideTo(getDragDistance(), smooth);
        setOpen(true, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        slideTo(0, smooth);
        setOpen(false, notify);
    }

    public void slideTo(int offset, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.animate().cancel();
        // Animates over 200 ms only when attached; a detached view is moved at once. Any running
        // animation was stopped just before, so it cannot overwrite the new position.
        if (smooth && isAttachedToWindow()) {
            surface.animate().translationX(-offset).setDuration(200).start();
        } else {
            surface.setTranslationX(-offset);
        }
    }

    public void setOpen(boolean open, boolean notify) {
        boolean changed = this.open != open;
        this.open = open;
        if (changed && notify) {
            for (SwipeListener l : new ArrayList<>(swipeListeners)) {
                if (open) {
                    l.onOpen(this);
                } else {
                    l.onClose(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The actions sit at the right end, under the surface.
        if (getChildCount() >= 2) {
            View actions = getChildAt(getChildCount() - 2);
            int w = actions.getMeasuredWidth();
            int r = right - left - getPaddingRight();
            // For example, a 300-pixel-wide layout with no right padding and 120-pixel-wide
            // actions places the actions from 180 to 300.
            actions.layout(r - w, actions.getTop(), r, actions.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = getOffset();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The gesture is taken only when the horizontal move passes the slop and is larger
                // than the vertical one. The parent is then told not to intercept, so a scrolling
                // list cannot take the gesture back.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = getOffset();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // The finger's move is subtracted from the start offset: starting at 0 and moving
                // left by 50 pixels gives dx -50 and an offset of 50.
                setOffset(startOffset - (int) (ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // On release, the row opens when more than half of it is revealed. An offset
                    // of 70 with a distance of 120 gives 140 > 120, so it opens.
                    if (getOffset() * 2 > getDragDistance()) {
                        open(true, true);
                    } else {
                        close(true, true);
                    }
                    return true;
                }
                // Without a drag, the release is left to the View base handling.
                return super.onTouchEvent(ev);
            default:
                return true;
        }
    }
}
