// Stand-in for the flexible divider library's vertical divider: a line right of each item of a horizontal list.
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import slider.DividerDecoration;

public class SpaceItemDecoration extends DividerDecoration {

    public static class Builder extends DividerDecoration.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    public SpaceItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setOffset(Rect outRect) {
        outRect.right = size;
    }

    @Override
    protected void dividerBounds(Rect bounds, View child, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        bounds.set(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
    }
}
