/*
 * Fills each row of a choice list with one attribute name, taken from a list of strings.
 */
package com.oblatix.app.moudle.devicedetail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.shome.R;

import java.util.List;

public class TurnAttrChooseDialogAdapter extends BaseQuickAdapter {

    public TurnAttrChooseDialogAdapter(List data) {
        super(R.layout.item_turn_attr_choose_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The raw cast requires every item in the list to be a String; any other type throws
        // ClassCastException when its row is bound.
        String attrName = (String) item;
        TextView tvAttrName = helper.getView(R.id.tv_attr_name);
        tvAttrName.setText(attrName);
    }
}
