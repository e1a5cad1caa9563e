/*
 * Draws a run of text at its own pixel size while keeping it vertically centered in the line.
 * getSize reports the width measured at that size, and draw shifts the baseline to center the
 * smaller or larger text.
 */
package app.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class TextSizeSpan extends ReplacementSpan {
    public float textSize;

    public TextSizeSpan(float size) {
        this.textSize = size;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence str = text.subSequence(start, end);
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        Paint.FontMetricsInt fmi = tp.getFontMetricsInt();
        // The baseline moves by half the gap between the text's center and the line's center. With
        // top 0, bottom 60, y 45, ascent -30 and descent 8: (45+8+45-30) - 60 = 8, so the text is
        // drawn at 41 and its center lands at 30.
        canvas.drawText(str.toString(), x, y - ((y + fmi.descent + y + fmi.ascent) - (bottom + top)) / 2f, tp);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence str = text.subSequence(start, end);
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        return (int) tp.measureText(str.toString());
    }
}
