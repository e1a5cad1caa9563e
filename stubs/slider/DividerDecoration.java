// Stand-in for the flexible divider library's base decoration: a line of one size and colour after each RecyclerView row (the last one only when asked).
package slider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DividerDecoration extends RecyclerView.ItemDecoration {

    /** Settings shared by the horizontal and the vertical divider. */
    public static class Builder {
        public final Context context;
        public final Resources resources;
        public SizeSpec sizeSpec;
        public ColorSpec colorSpec;
        /** Also draw the divider after the last row. */
        public boolean show;

        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
        }
    }

    protected final int size;
    protected final boolean showLast;
    private final Paint paint = new Paint();

    protected DividerDecoration(Builder builder) {
        size = builder.sizeSpec.size;
        showLast = builder.show;
        paint.setColor(builder.colorSpec.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Space after a row: below it for a vertical list, right of it for a horizontal one. */
    protected abstract void setOffset(Rect outRect);

    /** The divider's rectangle after this child. */
    protected abstract void dividerBounds(Rect bounds, View child, RecyclerView parent);

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return showLast || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.setEmpty();
        if (hasDivider(view, parent)) {
            setOffset(outRect);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                dividerBounds(bounds, child, parent);
                c.drawRect(bounds, paint);
            }
        }
    }
}
