// Stand-in for the flexible divider library's horizontal divider: a line under each row of a vertical list, inset at both ends.
package slider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SliderConfig extends DividerDecoration {

    public static class SliderConfigBuilder extends DividerDecoration.Builder {
        public PaddingSpec paddingSpec;

        public SliderConfigBuilder(Context context) {
            super(context);
        }
    }

    private final int insetStart;
    private final int insetEnd;

    public SliderConfig(SliderConfigBuilder builder) {
        super(builder);
        insetStart = builder.paddingSpec != null ? builder.paddingSpec.start : 0;
        insetEnd = builder.paddingSpec != null ? builder.paddingSpec.end : 0;
    }

    @Override
    protected void setOffset(Rect outRect) {
        outRect.bottom = size;
    }

    @Override
    protected void dividerBounds(Rect bounds, View child, RecyclerView parent) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        bounds.set(parent.getPaddingLeft() + insetStart, top,
                parent.getWidth() - parent.getPaddingRight() - insetEnd, top + size);
    }
}
