/*
 * Lets the user edit a nickname. initView reads the current name from the "nick_name" intent
 * extra, and initData puts it in the field with the cursor at the end. Back, save and clear taps
 * are throttled and sent to UserNameEditActionHandler with indices 0 to 2, and each text change
 * goes to index 3. UserInfoActivity reads an edited name back under the same "nick_name" key.
 */
package com.oblatix.app.moudle.usernameedit;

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

import nickname.UserNameEditActionHandler;
import nickname.UserNameEditView;

import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

import gateway.AddGatewayPresenter;

public class UserNameEditActivity extends BaseActivity implements UserNameEditView {

    public static final int DEFAULT_INT = 0;

    /**
     * initView sets this before initData reads it, so the two must run in that order.
     */
    public String nickName;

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
        return R.layout.activity_user_name_edit;
    }

    @Override
    public d_2 createPresenter() {
        return new AddGatewayPresenter(this);
    }

    @Override
    public void initView() {
        nickName = getIntent().getStringExtra("nick_name");
    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserNameEditActionHandler(this, 0));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserNameEditActionHandler(this, 1));
        AppHelper.observeClicks(ivClear).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new UserNameEditActionHandler(this, 2));
        // Text changes are not throttled, so every edit of etName reaches handler index 3.
        AppHelper.observeTextChanges(etName).subscribe(new UserNameEditActionHandler(this, 3));

    }


    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.user_name_edit);
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.save);

        // A null or empty extra leaves the field blank. Otherwise the cursor moves past the last
        // character, so "abc" gets selection 3.
        if (!TextUtils.isEmpty(nickName)) {
            etName.setText(nickName);
            etName.setSelection(etName.length());
        }
    }


}
