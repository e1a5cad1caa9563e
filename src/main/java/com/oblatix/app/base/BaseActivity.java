/*
 * Base for the app's MVP activities. It keeps one loading dialog that refresh shows and
 * hideContent dismisses, tracks whether the screen is in the foreground, and saves a last-use
 * timestamp to preferences on both resume and pause. Three bus subscribers drive it: a loading
 * event toggles the dialog, a toast event ends the session, and a warning event opens a dialog
 * only while the activity is resumed.
 */
package com.oblatix.app.base;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.g_2;
import androidx.viewpager2.widget.d_2;

import com.common.basic.mvp.MVPActivity;
import com.oblatix.app.entity.pojo.event.WarnMessageEvent;
import com.oblatix.app.moudle.login.LoginActivity;

import app.common.PreferenceUtils;
import app.device.DialogUtils;
import app.dialog.LoadingDialog;
import app.event.ShowLoadingEvent;
import app.event.ShowToastEvent;
import app.util.shape.AppHelper;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<P extends d_2> extends MVPActivity<P> {
    /**
     * Null until the first refresh; that instance is then reused for every later show.
     */
    public LoadingDialog loadingDialog;
    /**
     * True only between onResume and onPause; warnings that arrive outside that window are
     * dropped.
     */
    public boolean mIsResumed=false;

    @Override
    public void initView() {

    }

    // Shows the loading dialog, creating it on first use
    @Override
    public void refresh() {
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(!loadingDialog.isShowing())
        {
            loadingDialog.show();
        }
    }

    @Override
    public void hideContent() {
        if(null != loadingDialog){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResumed=false;
        PreferenceUtils.putLong("last_use_time",System.currentTimeMillis());
        // Dismissed on pause so the dialog does not stay up after this screen leaves the
        // foreground.
        hideContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed=true;
        PreferenceUtils.putLong("last_use_time",System.currentTimeMillis());
    }

    @Subscribe
    public void onReceiveEvent(ShowLoadingEvent event) {
        if(event.isShow){
            refresh();
        } else {
            hideContent();
        }
    }

    // Shows the message, logs out and returns to the login screen
    @Subscribe
    public void onReceiveEvent(ShowToastEvent event) {
        String toast = event.content;
        // A null or empty message only skips the display; logout and navigation still run.
        if(!TextUtils.isEmpty(toast)) {
            g_2.J(toast);
        }
        AppHelper.logout();
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the task and removes the
        // activities above it, rather than stacking a new one.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }


    @Subscribe
    public void onReceiveEvent(WarnMessageEvent warnMessageEvent) {
        // Discarded, not queued, while paused.
        if(warnMessageEvent!=null && mIsResumed)
        DialogUtils.showWarnMsgDialog(context,null,warnMessageEvent.messageTime,warnMessageEvent.deviceName);
    }
}
