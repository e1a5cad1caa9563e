// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener: added with addOnItemTouchListener, it reports taps on a row.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends RowTouchListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected final void onRowClick(BaseQuickAdapter adapter, View row, int position) {
        onSimpleItemClick(adapter, row, position);
    }
}
