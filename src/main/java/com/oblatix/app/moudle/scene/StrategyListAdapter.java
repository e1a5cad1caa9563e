/*
 * Binds each Strategy to a row of the scene list: icon, name, and either a run button or an on/off
 * toggle, chosen by triggerType. Taps on either control reach the fragment's child click listener,
 * and toggle changes go to an ActionHandler built for the row's item.
 */
package com.oblatix.app.moudle.scene;

import scenes.ScenePresenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.app.entity.vo.Strategy;
import com.oblatix.shome.R;
import com.oblatix.widget.SwitchButton;

import java.util.List;

import app.dispatch.ActionHandler;

public class StrategyListAdapter
        extends BaseQuickAdapter<Strategy, BaseViewHolder> {

    /**
     * Set by SceneFragment on every showStrategies call, before new data is bound.
     */
    public ScenePresenter presenter;

    public StrategyListAdapter(List<Strategy> data) {
        super(R.layout.item_strategy, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Strategy item) {
        ImageView ivStrategyIcon = helper.getView(R.id.iv_strategy_icon);
        TextView tvStrategyName = helper.getView(R.id.tv_strategy_name);
        ImageView ivAction = helper.getView(R.id.iv_action);
        SwitchButton toggle = helper.getView(R.id.toggle);
        helper.addOnClickListener(R.id.iv_action, R.id.toggle);

        // The array needs at least two entries: index 0 is the icon image and index 1 its
        // background.
        int[] strategyIcon = item.getStrategyIcon();
        ivStrategyIcon.setImageResource(strategyIcon[0]);
        ivStrategyIcon.setBackgroundResource(strategyIcon[1]);

        tvStrategyName.setText(item.name);

        // The listener is removed before setChecked, so setting a recycled row's state for its new
        // item does not reach the old item's handler.
        toggle.setOnCheckedChangeListener(null);
        toggle.setEnableEffect(false);
        toggle.setChecked(item.isEnable());
        toggle.setEnableEffect(true);

        // triggerType "0" shows the run button, "1" or "2" shows the toggle, and any other value
        // hides both.
        ivAction.setVisibility(TextUtils.equals(item.triggerType, "0") ? View.VISIBLE : View.GONE);
        toggle.setVisibility(TextUtils.equals(item.triggerType, "1") || TextUtils.equals(item.triggerType, "2") ? View.VISIBLE : View.GONE);

        toggle.setOnCheckedChangeListener(new ActionHandler(this, item));
    }
}
