/*
 * Binds SetNetActivity's view fields to views in a layout and clears them again. The constructor
 * looks up each id in the given source view and assigns it to the matching field, and unbind nulls
 * the same fields. unbind may run only once, because it drops its target reference and a second
 * call throws IllegalStateException.
 */
package com.oblatix.app.moudle.setnet;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class SetNetActivity_ViewBinding implements Unbinder {
  public SetNetActivity target;

  public SetNetActivity_ViewBinding(SetNetActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails when the id is missing from source or the view
    // has another type, so the layout must contain all ten ids with these view classes. The quoted
    // field name labels the failure.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.etWifiSSid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'etWifiSSid'", EditText.class);
    target.tvChangeWifi = Utils.findRequiredViewAsType(source, R.id.tv_change_wifi, "field 'tvChangeWifi'", TextView.class);
    target.etWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etWifiPwd'", EditText.class);
    target.ivPwdShowSwitch = Utils.findRequiredViewAsType(source, R.id.iv_pwd_show_switch, "field 'ivPwdShowSwitch'", ImageView.class);
    target.tvStartSetNet = Utils.findRequiredViewAsType(source, R.id.tv_start_set_net, "field 'tvStartSetNet'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.clWifiInput = Utils.findRequiredViewAsType(source, R.id.cl_wifi_input, "field 'clWifiInput'", ConstraintLayout.class);
    target.clSetWifi = Utils.findRequiredViewAsType(source, R.id.cl_set_wifi, "field 'clSetWifi'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SetNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.etWifiSSid = null;
    target.tvChangeWifi = null;
    target.etWifiPwd = null;
    target.ivPwdShowSwitch = null;
    target.tvStartSetNet = null;
    target.tvNextStep = null;
    target.clWifiInput = null;
    target.clSetWifi = null;
  }
}
