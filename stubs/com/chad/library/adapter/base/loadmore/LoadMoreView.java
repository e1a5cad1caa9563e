// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the last row of a paged list, showing whether more is loading, failed, or there is no more.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** Builds the row once; the adapter keeps it. */
    public abstract View createView(ViewGroup parent);

    /** Shows one of the STATUS_* states on the row built by createView. */
    public abstract void showStatus(View view, int status);
}
