/*
 * Holds the path, paints and gradient stops for drawing a shadow from one base color. setBaseColor
 * derives three colors from it, at alphas 68, 20 and 0, and applies the first to shadowPaint. The
 * constructor starts from opaque black.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {

   /**
    * Both arrays start zeroed and are sized to match positions (3 stops) and spotPositions (4
    * stops).
    */
   public static final int[] edgeColors = new int[3];
   public static final int[] spotColors = new int[4];
   public static final float[] spotPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
   public static final float[] positions = new float[]{0.0F, 0.5F, 1.0F};

   public final Path path = new Path();
   public Paint clearPaint = new Paint();
   public final Paint shadowPaint = new Paint();
   public final Paint blurPaint;
   public final Paint spotPaint;

   /**
    * These three fields hold full ARGB colors, not bare alpha values. For example,
    * setBaseColor(0xFF336699) sets primaryAlpha to 0x44336699.
    */
   public int secondaryAlpha;
   public int tertiaryAlpha;
   public int primaryAlpha;

   public void setBaseColor(int color) {
      this.primaryAlpha = ColorUtils.setAlphaComponent(color, 68);
      this.secondaryAlpha = ColorUtils.setAlphaComponent(color, 20);
      this.tertiaryAlpha = ColorUtils.setAlphaComponent(color, 0);
      this.shadowPaint.setColor(this.primaryAlpha);
   }

   public ShadowPainter() {
      this.setBaseColor(-16777216);
      // Color 0 is fully transparent.
      this.clearPaint.setColor(0);
      // Flag 4 is Paint.DITHER_FLAG. spotPaint copies blurPaint's flags and fill style.
      this.blurPaint = new Paint(4);
      this.blurPaint.setStyle(Paint.Style.FILL);
      this.spotPaint = new Paint(this.blurPaint);
   }
}
