/*
 * Screen where the user types a mobile number to invite into a home. ButterKnife binds the
 * layout's views, an InviteForm presenter is created and given the home id, and each user action
 * goes to an InviteActions consumer built with this activity and a tag. The consumer, not this
 * class, carries out the action.
 */
package com.oblatix.app.moudle.invitemember;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import app.invite.InviteActions;
import app.invite.InviteForm;
import app.invite.InviteView;
import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

/**
 * 邀请成员: invites the owner of a mobile number into the home whose id comes as "space_id".
 */
public class InviteMemberActivity extends BaseActivity implements InviteView {

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.tv_action_bar_func)
    public TextView tvActionBarFunc;
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_member;
    }

    @Override
    public d_2 createPresenter() {
        return new InviteForm(this);
    }

    /**
     * An absent space_id yields 0, which is stored on the presenter as the target.
     */
    @Override
    public void initView() {
        ((InviteForm) presenter).targetId = getIntent().getLongExtra("space_id", 0L);
    }

    @Override
    public void initData() {
        tvActionBarTitle.setText(R.string.invite_member);
        // The action bar's right-hand text is made visible and becomes the confirm button.
        tvActionBarFunc.setVisibility(View.VISIBLE);
        tvActionBarFunc.setText(R.string.confirm);
    }

    /**
     * Back and confirm clicks are throttled to the first one in each second, so a double tap acts
     * only once.
     */
    @Override
    public void initListener() {
        // 0 back, 1 the typed number, 2 send the invite
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new InviteActions(this, 0));
        // Text changes are not throttled, so every edit reaches the consumer.
        AppHelper.observeTextChanges(etMobile).subscribe(new InviteActions(this, 1));
        AppHelper.observeClicks(tvActionBarFunc).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new InviteActions(this, 2));
    }
}
