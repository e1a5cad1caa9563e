/*
 * Runs the password-reset screen. It reads a page title from the launching Intent and shows it in
 * the action bar. It then wires the bound views to seven ForgetPasswordHandler instances that work
 * next to a ForgetPasswordPresenter. Each handler gets this activity and its own index, 0 to 6, so
 * one handler type serves the action-bar left area, the three text inputs, the get-code label, the
 * password toggle and the confirm button. initData and initListener both touch @BindView fields,
 * so the views must be bound before either runs.
 */
package com.oblatix.app.moudle.forgetpwd;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;

import app.forgetpassword.ForgetPasswordHandler;
import app.forgetpassword.ForgetPasswordPresenter;
import app.forgetpassword.ForgetPasswordView;

import io.reactivex.internal.functions.Functions;

import app.util.shape.AppHelper;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.et_mobile_input)
    public EditText etMobileInput;
    @BindView(R.id.tv_mobile_notice)
    public TextView tvMobileNotice;
    @BindView(R.id.et_verification_code_input)
    public EditText etVerificationCodeInput;
    @BindView(R.id.tv_get_verification_code)
    public TextView tvGetVerificationCode;
    @BindView(R.id.et_new_pwd_input)
    public EditText etNewPwdInput;
    @BindView(R.id.iv_pwd_show_switch)
    public ImageView ivPwdShowSwitch;
    @BindView(R.id.tv_pwd_format_notice)
    public TextView tvPwdFormatNotice;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    /**
     * Title taken from the "page_title" extra. It is null when the launcher put none, and setText
     * then shows empty text.
     */
    public String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public d_2 createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // initHeader reads pageTitle, so the extra has to be read before it is called.
        pageTitle = intent.getStringExtra("page_title");
        initHeader();
    }

    @Override
    public void initListener() {
        // throttleFirst passes the first click and drops others for the next 1000 ms. Taps at 0 ms
        // and 400 ms reach handler 0 once, and a third tap at 1200 ms passes again.
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ForgetPasswordHandler(this, 0),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Text-change streams are not throttled, so every edit of a field reaches its handler:
        // index 1 for the mobile input, 2 for the code and 3 for the new password.
        AppHelper.observeTextChanges(etMobileInput)
                .subscribe(new ForgetPasswordHandler(this, 1),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeTextChanges(etVerificationCodeInput)
                .subscribe(new ForgetPasswordHandler(this, 2),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        AppHelper.observeTextChanges(etNewPwdInput)
                .subscribe(new ForgetPasswordHandler(this, 3),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The get-code click uses the same 1000 ms window, so a quick double tap reaches handler 4
        // only once.
        AppHelper.observeClicks(tvGetVerificationCode).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ForgetPasswordHandler(this, 4),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // The password-visibility toggle uses a 500 ms window, half that of the other buttons, so
        // it answers faster repeated taps.
        AppHelper.observeClicks(ivPwdShowSwitch)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ForgetPasswordHandler(this, 5),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Confirm taps go to handler 6 under the 1000 ms window, so one burst of taps gives a
        // single call.
        AppHelper.observeClicks(tvConfirm).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ForgetPasswordHandler(this, 6),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }


    public void initHeader() {
        tvActionBarTitle.setText(pageTitle);
    }

    @Override
    public void showToast(String s) {
        tvGetVerificationCode.setText(s);
    }
}
