package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The home screen's popup (family and room pickers): a PopupWindow built from layoutId or
 * contentView, shown by the caller at a location or as a drop-down under anchor. Positions are
 * 0 center, 1 above / left of, 2 below / right of, 3 aligned to the top / left edge, 4 aligned to
 * the bottom / right edge of the anchor.
 */
public class HomeNavigationFactory {
    public Context context;
    public View contentView;
    public int layoutId;
    public boolean focusable;
    public boolean outsideTouchable;
    public PopupWindow popupWindow;
    public boolean asDropDown;
    public View anchor;
    public int offsetX;
    public int offsetY;
    public int verticalPosition;
    public int horizontalPosition;
    public int popupWidth;
    public int popupHeight;
    public boolean needsUpdate;

    public void createWindow() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
    }

    public View findViewById(int id) {
        return popupWindow == null ? null : popupWindow.getContentView().findViewById(id);
    }

    public int computeOffsetX(View anchor, int position, int width, int x) {
        switch (position) {
            case 0: return x + (anchor.getWidth() - width) / 2;
            case 1: return x - width;
            case 2: return x + anchor.getWidth();
            case 4: return x + anchor.getWidth() - width;
            default: return x;
        }
    }

    /** For showAsDropDown, whose origin is the anchor's bottom edge. */
    public int computeOffsetY(View anchor, int position, int height, int y) {
        switch (position) {
            case 0: return y - (anchor.getHeight() + height) / 2;
            case 1: return y - anchor.getHeight() - height;
            case 3: return y - anchor.getHeight();
            case 4: return y - height;
            default: return y;
        }
    }

    public void update() {
        popupWindow.update();
        needsUpdate = false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
