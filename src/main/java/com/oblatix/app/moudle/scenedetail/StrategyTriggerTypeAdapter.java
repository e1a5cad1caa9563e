/*
 * Shows each trigger-type code in the list as one item_trigger_method row, with the name
 * Strategy.getTriggerTypeName gives for that code; every item must be a String or the cast fails.
 */
package com.oblatix.app.moudle.scenedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.shome.R;

public class StrategyTriggerTypeAdapter extends BaseQuickAdapter {

    protected StrategyTriggerTypeAdapter() {
        super(R.layout.item_trigger_method);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TextView tvMethod = helper.getView(R.id.tv_trigger_method);
        tvMethod.setText(Strategy.getTriggerTypeName((String) item));
    }


}
