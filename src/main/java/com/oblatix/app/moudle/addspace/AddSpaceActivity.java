/*
 * Screen for creating a space: a name field with a clear icon, under an action bar whose title and
 * confirm text are set here. The lifecycle hooks supply the layout, the presenter and the view
 * setup. Each tap, and each edit of the name, is forwarded to its own AddSpaceHandler built with
 * this activity and an integer index, so one handler class serves four sources.
 */
package com.oblatix.app.moudle.addspace;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import addspace.AddSpaceHandler;
import addspace.AddSpacePresenter;
import addspace.AddSpaceView;

import app.util.shape.AppHelper;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;


import java.util.concurrent.TimeUnit;

/**
 * 创建空间
 */
public class AddSpaceActivity extends BaseActivity implements AddSpaceView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_space;
    }

    @Override
    public d_2 createPresenter() {
        return new AddSpacePresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // throttleFirst lets the first click through and drops any more clicks within the next
        // 1000 ms, so a quick double tap reaches the handler only once.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AddSpaceHandler(this, 0));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AddSpaceHandler(this, 1));
        AppHelper.observeClicks(ivClear).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new AddSpaceHandler(this, 2));

        // Text changes are not throttled, so every edit of the name reaches the handler built with
        // index 3.
        AppHelper.observeTextChanges(etName).subscribe(new AddSpaceHandler(this, 3));
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText(R.string.create_space);
        // The function text is made visible and labelled as confirm because it is one of the click
        // sources subscribed in initListener, with index 1.
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);
    }
}
