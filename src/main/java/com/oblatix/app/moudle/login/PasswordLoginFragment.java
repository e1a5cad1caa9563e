/*
 * Password login page shown inside LoginActivity. ButterKnife binds its views, and initListener
 * turns each control into a stream handled by a PasswordLoginActionConsumer built with this
 * fragment and an action number. The two agreement links use PasswordAgreementClickListener with
 * tags 0 and 1. onLoginSuccess starts the main activity from the fragment's context and finishes
 * the host activity.
 */
package com.oblatix.app.moudle.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblatix.shome.R;

import app.base.dialog.BaseDialogFragment;
import app.util.shape.AppHelper;
import login.PasswordAgreementClickListener;
import login.PasswordLoginActionConsumer;
import login.PasswordLoginPresenter;
import login.PasswordLoginView;

import java.util.concurrent.TimeUnit;

/**
 * 密码登录
 */
public class PasswordLoginFragment extends BaseDialogFragment<PasswordLoginPresenter> implements PasswordLoginView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_user_account)
    public EditText etUserAccount;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_pwd_show_switch)
    public ImageView ivPwdShowSwitch;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_verification_login)
    public TextView tvVerificationLogin;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.iv_wechat_login)
    public ImageView ivWechatLogin;
    @BindView(R.id.cb_privacy)
    public CheckBox cbPrivacy;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    @Override
    public PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_password_login;
    }

    /**
     * Nothing to prepare here; the views come from the binding and the work is set up in
     * initListener.
     */
    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Back, WeChat, code-login, forgot-password and login clicks are throttled to the first one in
     * each second, so a double tap acts only once.
     */
    @Override
    public void initListener() {
        AppHelper.observeClicks(ivBack).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordLoginActionConsumer(this, 0));
        AppHelper.observeClicks(ivWechatLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordLoginActionConsumer(this, 1));
        // Text changes are not throttled, so each edit of the account or password reaches its
        // consumer.
        AppHelper.observeTextChanges(etUserAccount).subscribe(new PasswordLoginActionConsumer(this, 2));
        AppHelper.observeTextChanges(etPassword).subscribe(new PasswordLoginActionConsumer(this, 3));
        // The show-password switch is not throttled either, so every tap is passed on.
        AppHelper.observeClicks(ivPwdShowSwitch).subscribe(new PasswordLoginActionConsumer(this, 4));
        AppHelper.observeClicks(tvVerificationLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordLoginActionConsumer(this, 5));
        AppHelper.observeClicks(tvForgetPassword).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordLoginActionConsumer(this, 6));
        AppHelper.observeClicks(tvLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new PasswordLoginActionConsumer(this, 7));
        // The agreement links use plain click listeners, without throttling.
        tvUserAgreement.setOnClickListener(new PasswordAgreementClickListener(this, 0));
        tvPrivacyPolicy.setOnClickListener(new PasswordAgreementClickListener(this, 1));
    }

    @Override
    public void onLoginSuccess() {
        // Finishing the host activity also tears down this fragment, so nothing runs after this
        // call.
        AppHelper.startMainActivity(context);
        activity.finish();
    }
}
