/*
 * Static helpers for full-width layout params and dp-to-pixel conversion.
 */
package app.ui.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.FrameLayout;

public abstract class LayoutUtils {

    public static final FrameLayout.LayoutParams createMatchWrapParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
        return new FrameLayout.LayoutParams(-1, -2);
    }

    public static final int dpToPx(float dip, Resources res) {
        // Unit 1 is COMPLEX_UNIT_DIP. The int cast truncates, so 1.5dp at density 1.5 gives 2.25
        // and returns 2.
        float px = TypedValue.applyDimension(1, dip, res.getDisplayMetrics());
        return (int)px;
    }
}
