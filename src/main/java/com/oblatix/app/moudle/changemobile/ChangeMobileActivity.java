/*
 * Screen for changing the bound phone number: a mobile field, a verification code field with a
 * request button, a confirm button and a notice. initData reads the current number from AppHelper
 * and writes it into the notice. Five ChangeMobileHandler instances, told apart by index 0 to 4,
 * receive the taps and text edits. showMobile and showCodeButtonText are the view callbacks, and
 * both only set text.
 */
package com.oblatix.app.moudle.changemobile;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.d_2;

import app.changemobile.ChangeMobileHandler;
import app.changemobile.ChangeMobilePresenter;
import app.changemobile.ChangeMobileView;

import app.common.StringUtils;

import butterknife.BindView;

import com.oblatix.app.base.BaseActivity;
import com.oblatix.shome.R;


import java.util.concurrent.TimeUnit;

import app.util.shape.AppHelper;

/**
 * 更换手机页面
 */
public class ChangeMobileActivity extends BaseActivity<ChangeMobilePresenter> implements ChangeMobileView {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.tv_action_bar_title)
    public TextView tvActionBarTitle;
    @BindView(R.id.fl_action_bar_left)
    public FrameLayout flActionBarLeft;
    @BindView(R.id.et_mobile_input)
    public EditText etMobileInput;
    @BindView(R.id.et_verification_code_input)
    public EditText etVerificationCodeInput;
    @BindView(R.id.tv_get_verification_code)
    public TextView tvGetVerificationCode;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;

    /**
     * Set from AppHelper.userMobile in initData and shown masked in the notice.
     */
    public String currentPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile;
    }

    @Override
    public ChangeMobilePresenter createPresenter() {
        return new ChangeMobilePresenter(this);
    }

    @Override
    public void initData() {
        // currentPhone keeps the number read here; a later showMobile call with another number
        // updates the notice but does not change this field.
        currentPhone = AppHelper.userMobile;
        showMobile(currentPhone);
    }

    @Override
    public void initListener() {
        AppHelper.observeClicks(flActionBarLeft).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ChangeMobileHandler(this, 0));
        // Both input fields report every text change without throttling, under indexes 1 and 2.
        // Only the back area and the two buttons pass through the 1000 ms throttleFirst.
        AppHelper.observeTextChanges(etVerificationCodeInput).subscribe(new ChangeMobileHandler(this, 1));
        AppHelper.observeTextChanges(etMobileInput).subscribe(new ChangeMobileHandler(this, 2));
        AppHelper.observeClicks(tvGetVerificationCode).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ChangeMobileHandler(this, 3));
        AppHelper.observeClicks(tvConfirm).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ChangeMobileHandler(this, 4));
    }

    @Override
    public void initView() {
        tvActionBarTitle.setText(R.string.change_phone_number);
    }

    @Override
    public void showMobile(String mobile) {
        // Builds two lines joined by CRLF: first the fixed notice text, then the current-number
        // string formatted with the number passed through maskPhone. Only the masked form goes
        // into the notice.
        tvNotice.setText(StringUtils.getString(R.string.change_mobile_notice) + "\r\n" + StringUtils.getFormattedString(R.string.current_bind_phone_number, StringUtils.maskPhone(mobile)));
    }

    @Override
    public void showCodeButtonText(String text) {
        // Replaces the request button's label with whatever text the caller passes.
        tvGetVerificationCode.setText(text);
    }
}
