/*
 * Shows a list of plain strings, each written into the tv_trigger_method text of an
 * item_trigger_method row.
 */
package com.oblatix.app.moudle.scenedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.shome.R;

public class StrategyTriggerMethodAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    @Override
    public void convert(BaseViewHolder helper, String item){
        TextView tvTriggerMethod = helper.getView(R.id.tv_trigger_method);
        tvTriggerMethod.setText(item);
    }

    /**
     * Protected, so only this package or subclasses can create it, and it starts with no data
     * list.
     */
    protected StrategyTriggerMethodAdapter(){
        super(R.layout.item_trigger_method);
    }
}
