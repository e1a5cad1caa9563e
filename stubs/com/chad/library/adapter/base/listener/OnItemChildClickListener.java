// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemChildClickListener: added with addOnItemTouchListener, it reports taps on the children a row registered with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends RowTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected final void onChildClick(BaseQuickAdapter adapter, View child, int position) {
        onSimpleItemChildClick(adapter, child, position);
    }
}
