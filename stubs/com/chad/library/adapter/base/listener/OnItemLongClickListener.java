// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemLongClickListener: added with addOnItemTouchListener, it reports long presses on a row.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends RowTouchListener {

    public abstract void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected final void onRowLongClick(BaseQuickAdapter adapter, View row, int position) {
        onSimpleItemLongClick(adapter, row, position);
    }
}
