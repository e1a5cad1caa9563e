package com.oblatix.widget.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.wheel.OnItemSelectedListener;
import app.wheel.WheelAdapter;

/**
 * A vertical wheel of text items: the current item is drawn in the middle, its neighbours above
 * and below. Dragging scrolls it item by item; on release it settles on the nearest item and tells
 * the listener. setCurrentItem does not tell the listener. A cyclic wheel wraps at its ends.
 */
public class PickerView extends View {
    public static final int VISIBLE_ITEMS = 5;

    public WheelAdapter adapter;
    public boolean cyclic = true;
    public int currentItem;
    public OnItemSelectedListener listener;
    /** Pixels dragged since the finger went down. */
    public float dragOffset;
    public float downY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        currentItem = adapter == null ? index : clamp(index);
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return adapter == null ? currentItem : clamp(currentItem);
    }

    public Object getItemAt(int index) {
        return adapter == null || index < 0 || index >= adapter.getItemsCount() ? null : adapter.getItem(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Redraws after the adapter's items changed. */
    public void refresh() {
        currentItem = clamp(currentItem);
        invalidate();
    }

    public int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index n steps from index, wrapped when cyclic, else -1 past the ends. */
    public int step(int index, int n) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        int i = index + n;
        if (cyclic) {
            return ((i % count) + count) % count;
        }
        return i < 0 || i >= count ? -1 : i;
    }

    public int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return cyclic ? step(index, 0) : Math.max(0, Math.min(index, count - 1));
    }

    public float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 4), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count() == 0) {
            return;
        }
        float h = itemHeight();
        int steps = Math.round(dragOffset / h);
        int center = currentItem - steps;
        float shift = dragOffset - steps * h;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int n = -VISIBLE_ITEMS / 2 - 1; n <= VISIBLE_ITEMS / 2 + 1; n++) {
            int index = step(center, n);
            if (index < 0) {
                continue;
            }
            float y = cy + n * h + shift;
            paint.setColor(n == 0 && Math.abs(shift) < h / 2 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            Object item = adapter.getItem(index);
            canvas.drawText(String.valueOf(item), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(dragOffset / itemHeight());
                dragOffset = 0;
                int target = currentItem - steps;
                currentItem = clamp(target);
                invalidate();
                if (steps != 0 && listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            default:
                return true;
        }
    }
}
