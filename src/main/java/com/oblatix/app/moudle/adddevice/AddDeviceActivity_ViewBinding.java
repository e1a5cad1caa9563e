/*
 * Binds the nine views of the add-device screen into fields of an AddDeviceActivity and later
 * clears them. The constructor looks up each view under the given source view by resource id and
 * casts it to the field's type. unbind reverses this by nulling the same nine fields. Each call is
 * meant to run once, in that order; calling unbind a second time throws.
 */
package com.oblatix.app.moudle.adddevice;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value afterwards is what marks the bindings
   * as cleared.
   */
  public AddDeviceActivity activity;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity activity, View source) {
    this.activity = activity;
    // Each lookup throws IllegalStateException, with the quoted field text in its message, if the
    // id is absent under source or the view is not of the requested class. So a layout lacking any
    // of these nine ids fails when binding, not at first use.
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    activity.tvMessage = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.tv_message, "field 'tvMessage'", TextView.class);
    activity.etSsid = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.et_ssid, "field 'etSsid'", TextInputEditText.class);
    activity.etPwd = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.et_password, "field 'etPwd'", TextInputEditText.class);
    activity.etDeviceCount = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.et_device_count, "field 'etDeviceCount'", TextInputEditText.class);
    activity.rgSetting = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.rg_setting, "field 'rgSetting'", RadioGroup.class);
    activity.btnConfirm = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    activity.btnCancel = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.btn_cancel, "field 'btnCancel'", Button.class);
    activity.toggle = Utils.findRequiredViewAsType(source, com.oblatix.shome.R.id.toggle, "field 'toggle'", CustomToggleButton.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.progressBar = null;
    activity.tvMessage = null;
    activity.etSsid = null;
    activity.etPwd = null;
    activity.etDeviceCount = null;
    activity.rgSetting = null;
    activity.btnConfirm = null;
    activity.btnCancel = null;
    activity.toggle = null;
  }
}
