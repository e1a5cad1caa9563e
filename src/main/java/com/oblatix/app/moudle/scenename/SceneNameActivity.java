/*
 * Lets the user edit a strategy's name. It reads the current name from the launching intent, shows
 * it in the input field, and sends each user action to a SceneNameClickHandler tagged with an
 * index. initData fills the field from the strategyName that initView stores, so initView has to
 * run first. Clicks on the back area, the confirm text and the clear icon are throttled to one per
 * second, while text edits are not.
 */
package com.oblatix.app.moudle.scenename;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import gateway.AddGatewayPresenter;

import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.Functions;

import scenenamemvp.SceneNameClickHandler;
import scenenamemvp.SceneNameView;

/**
 * 修改策略名称
 */
public class SceneNameActivity extends BaseActivity implements SceneNameView {

    /**
     * Index handed to the handler for the back area; the confirm text uses 1, the clear icon 2 and
     * text changes 3.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;

    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;

    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    /**
     * Taken from the "strategy_name" extra; null when the extra is absent.
     */
    public String strategyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_name;
    }

    @Override
    public d_2 createPresenter() {
        return new AddGatewayPresenter(this);
    }

    @Override
    public void initView() {
        strategyName=getIntent().getStringExtra("strategy_name");
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
        // double tap reaches the handler once; errors go to RxJava's missing-error handler.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneNameClickHandler(this,DEFAULT_INDEX), Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION, Functions.emptyConsumer());

        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneNameClickHandler(this,1), Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION, Functions.emptyConsumer());

        AppHelper.observeClicks(ivClear).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new SceneNameClickHandler(this,2), Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION, Functions.emptyConsumer());

        // Not throttled, so the handler sees every edit, including the one made when initData sets
        // the stored name.
        AppHelper.observeTextChanges(etName).subscribe(new SceneNameClickHandler(this,3), Functions.ON_ERROR_MISSING,Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.strategy_name_edit);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);
        // A null or empty name leaves the field blank; otherwise the cursor is placed after the
        // last character, e.g. at position 5 for "Night".
        if (!TextUtils.isEmpty(strategyName)){
            etName.setText(strategyName);
            etName.setSelection(etName.length());
        }
    }

}
