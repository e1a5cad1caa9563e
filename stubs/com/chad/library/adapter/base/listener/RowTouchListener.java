// Stand-in for BaseRecyclerViewAdapterHelper 2.x's touch-based click listeners: watches the taps and long presses that reach a RecyclerView and reports them for the row, or for a child the row's holder registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class RowTouchListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private View pressedRow;
    private float downX;
    private float downY;
    private boolean longPressed;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (pressedRow != null) {
                longPressed = true;
                dispatch(pressedRow, downX, downY, true);
            }
        }
    };

    /** A tap on a row outside its registered children. */
    protected void onRowClick(BaseQuickAdapter adapter, View row, int position) {
    }

    /** A tap on a child that the row's holder registered with addOnClickListener. */
    protected void onChildClick(BaseQuickAdapter adapter, View child, int position) {
    }

    /** A long press on a row. */
    protected void onRowLongClick(BaseQuickAdapter adapter, View row, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancel();
                recyclerView = rv;
                downX = e.getX();
                downY = e.getY();
                pressedRow = rv.findChildViewUnder(downX, downY);
                if (pressedRow != null) {
                    // Only the long-press timer starts here. The row is never marked pressed,
                    // whereas the library's listener shows a pressed state on the row while the
                    // finger is down.
                    rv.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (Math.abs(e.getX() - downX) > slop || Math.abs(e.getY() - downY) > slop) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                View row = pressedRow;
                boolean wasLong = longPressed;
                cancel();
                if (row != null && !wasLong && rv.findChildViewUnder(e.getX(), e.getY()) == row) {
                    dispatch(row, e.getX(), e.getY(), false);
                }
                break;
            default:
                cancel();
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            cancel();
        }
    }

    private void cancel() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(longPress);
        }
        pressedRow = null;
        longPressed = false;
    }

    private void dispatch(View row, float x, float y, boolean longClick) {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        int position = rv.getChildAdapterPosition(row);
        if (!adapter.isDataRow(position)) {
            return;
        }
        // A long press always goes to onRowLongClick, even over a registered child. The library's
        // listener reports a long press on a child registered with addOnLongClickListener as a
        // child long click, and this stub has no hook for that.
        if (longClick) {
            onRowLongClick(adapter, row, position);
            return;
        }
        View child = registeredChildAt((BaseViewHolder) rv.getChildViewHolder(row), rv, x, y);
        if (child != null) {
            onChildClick(adapter, child, position);
        } else {
            onRowClick(adapter, row, position);
        }
    }

    /** The smallest shown registered child under the point, or null. */
    private static View registeredChildAt(BaseViewHolder holder, RecyclerView rv, float x, float y) {
        View found = null;
        long foundArea = Long.MAX_VALUE;
        Rect rect = new Rect();
        for (int id : holder.childClickViewIds) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            rect.set(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            long area = (long) rect.width() * rect.height();
            if (rect.contains((int) x, (int) y) && area < foundArea) {
                found = child;
                foundArea = area;
            }
        }
        return found;
    }
}
