/*
 * Reads materialThemeOverlay from the view's attributes and default style. When it is set and is
 * not already the theme of a ContextThemeWrapper context, the context is wrapped with that
 * overlay. A theme given directly in the attributes is then reapplied on top with force, so it
 * wins over the overlay's values; otherwise the original context is returned.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Theme/style overlay context wrapping logic.
 */
public class ThemeOverlayHelper {
    /**
     * Index 0 is read from android.R.attr.theme and index 1 from the library theme attribute; the
     * code prefers index 0 when it is nonzero.
     */
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    public static final int[] overlayAttrs = { R.attr.materialThemeOverlay };

    public static Context wrapContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int materialThemeOverlayId;
        TypedArray a =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        materialThemeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        boolean isContextWrapped = context instanceof ContextThemeWrapper;
        // Prevents stacking the same overlay twice: passing in an already wrapped context returns
        // it unchanged.
        boolean isOverlayIdAlreadyApplied = false;
        if (isContextWrapped) {
            isOverlayIdAlreadyApplied =
                    ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId;
        }
        if (materialThemeOverlayId != 0 && !isOverlayIdAlreadyApplied) {
            Context baseContext = new ContextThemeWrapper(context, materialThemeOverlayId);
            // Read from the original context without a default style, so only a theme given in the
            // attributes counts.
            TypedArray themeA =
                    context.obtainStyledAttributes(
                            attrs,
                            themeAttrs);
            int themeResourceId = themeA.getResourceId(0, 0);
            int androidThemeResourceId = themeA.getResourceId(1, 0);
            themeA.recycle();
            themeResourceId = themeResourceId != 0 ? themeResourceId : androidThemeResourceId;
            if (themeResourceId != 0) {
                baseContext.getTheme().applyStyle(themeResourceId, /* force= */ true);
            }
            return baseContext;
        }
        // If there was no custom theme overlay, return the original context.
        return context;
    }
}
