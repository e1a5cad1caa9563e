/*
 * A corner size that scales with the shape: each corner is the bounds height times percent, so
 * percent 0.5 on a 40-pixel-high shape gives corners of 20. Two instances are equal, with equal
 * hashes, when their percent values are equal.
 */
package app.util.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return bounds.height() * this.percent;
    }

    @Override
    public boolean equals(Object crap) {
        if (this == crap) {
            return true;
        }
        if (crap instanceof RelativeCornerSize) {
            RelativeCornerSize compareTo = (RelativeCornerSize) crap;
            return this.percent == compareTo.percent;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] objArr = new Object[1];
        objArr[0] = Float.valueOf(this.percent);
        return Arrays.hashCode(objArr);
    }
}
