/*
 * Shows the phone-and-code login dialog. It hands the views to VerificationLoginPresenter and
 * turns each click and text edit into a VerificationLoginActionConsumer call tagged with its own
 * index. Through VerificationLoginView it takes back the send button's text and the login result.
 * On success it opens the main activity and finishes the host activity.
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
import login.VerificationAgreementClickListener;
import login.VerificationLoginActionConsumer;
import login.VerificationLoginPresenter;
import login.VerificationLoginView;

import java.util.concurrent.TimeUnit;

/**
 * 验证码登录
 */
public class VerificationLoginFragment extends BaseDialogFragment<VerificationLoginPresenter> implements VerificationLoginView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_password_login)
    public TextView tvPasswordLogin;
    @BindView(R.id.tv_one_key_login)
    public TextView tvOneKeyLogin;
    @BindView(R.id.iv_wechat_login)
    public ImageView ivWechatLogin;
    @BindView(R.id.cb_privacy)
    public CheckBox cbPrivacy;
    @BindView(R.id.tv_user_agreement)
    public TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    /**
     * The presenter gets this fragment as its view, which lets it call showSendButtonText and
     * onLoginSuccess.
     */
    @Override
    public VerificationLoginPresenter createPresenter() {
        return new VerificationLoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_verification_login;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Each click stream passes the first click and drops the rest for one second, so a double
        // tap sends one action. The index from 0 to 7, passed along with the fragment, is what
        // sets the consumers apart.
        AppHelper.observeClicks(ivBack).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 0));
        AppHelper.observeClicks(ivWechatLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 1));
        // Text changes are not throttled, so every edit of the phone or code field reaches its
        // consumer.
        AppHelper.observeTextChanges(etPhone).subscribe(new VerificationLoginActionConsumer(this, 2));
        AppHelper.observeTextChanges(etVerificationCode).subscribe(new VerificationLoginActionConsumer(this, 3));
        AppHelper.observeClicks(tvSendCode).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 4));
        AppHelper.observeClicks(tvPasswordLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 5));
        AppHelper.observeClicks(tvOneKeyLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 6));
        AppHelper.observeClicks(tvLogin).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new VerificationLoginActionConsumer(this, 7));
        // The two agreement links use plain click listeners, indexed 0 and 1, with no throttling.
        tvUserAgreement.setOnClickListener(new VerificationAgreementClickListener(this, 0));
        tvPrivacyPolicy.setOnClickListener(new VerificationAgreementClickListener(this, 1));
    }

    @Override
    public void showSendButtonText(String text) {
        tvSendCode.setText(text);
    }

    @Override
    public void onLoginSuccess() {
        AppHelper.startMainActivity(context);
        // Finishing after starting the main activity takes the login screen off the back stack, so
        // Back does not return to it.
        activity.finish();
    }
}
