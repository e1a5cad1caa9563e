package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and text tone of an activity's window. */
public class StatusBarUtils {
    /** The alpha of the dark veil laid over a translucent status bar. */
    public static final int defaultAlpha = 112;

    /** The colour with a black veil of the given alpha (0..255) laid over it. */
    public static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /** Content drawn under a fully transparent status bar. */
    public static void setTransparent(Activity activity) {
        setTranslucentColor(activity, Color.TRANSPARENT);
    }

    /** Content drawn under a status bar veiled with the default alpha. */
    public static void setTranslucent(Activity activity) {
        setTranslucentColor(activity, Color.argb(defaultAlpha, 0, 0, 0));
    }

    public static void setTranslucentColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /** Dark status bar text and icons, for a light status bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
