/*
 * A switch view that draws a rounded track and a round knob, whose position is kept in knob as a
 * fraction from 0 to 1. A tap goes through setChecked with the opposite state. setChecked stores
 * checked, then either slides knob over 200 ms or sets it at once, and tells the listener. onDraw
 * takes the track colour from checked and the knob's x from knob.
 */
package com.oblatix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob. A tap or setChecked changes the state and
 * tells the listener of a change; with the effect enabled the knob slides, else it jumps.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public boolean checked;
    public boolean enableEffect = true;
    /** 0 = off position, 1 = on position. */
    public float knob;
    public ValueAnimator animator;
    public OnCheckedChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the current state again returns here, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Cancelling first stops an older slide from writing knob while the new one runs.
        if (animator != null) {
            animator.cancel();
        }
        float end = checked ? 1f : 0f;
        if (enableEffect && isAttachedToWindow()) {
            // The slide starts from the present knob, so a reversal mid-slide goes on from where
            // the knob is.
            animator = ValueAnimator.ofFloat(knob, end).setDuration(200);
            animator.addUpdateListener(a -> {
                knob = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            knob = end;
            invalidate();
        }
        // The listener is told as soon as the slide starts, before knob reaches its end.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.rgb(0x29, 0xC5, 0x74) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre runs from r to w - r. For example, w 144 and h 84 give r 42, so knob 0.5
        // puts the centre at 42 + 0.5 × 60 = 72, the middle.
        canvas.drawCircle(r + knob * (w - 2 * r), r, r - 3, paint);
    }
}
