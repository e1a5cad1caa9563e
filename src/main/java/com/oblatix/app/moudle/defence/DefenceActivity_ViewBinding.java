/*
 * Connects the nine views of the defence screen to a DefenceActivity and disconnects them. The
 * constructor finds each view by resource id under source and casts it to the field's class,
 * including the two CustomToggleButton fields and the RecyclerView. unbind nulls the same nine
 * fields and the stored activity, so the fields no longer reference any view.
 */
package com.oblatix.app.moudle.defence;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;
import com.oblatix.widget.CustomToggleButton;

public class DefenceActivity_ViewBinding implements Unbinder {
  public DefenceActivity activity;

  public DefenceActivity_ViewBinding(DefenceActivity activity, View source) {
    this.activity = activity;
    // Any missing id or wrong class throws IllegalStateException with the quoted field text, so
    // the bound layout must contain all nine ids, tv_action_bar_func included.
    activity.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    activity.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    activity.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    activity.ivDefence = Utils.findRequiredViewAsType(source, R.id.iv_defence, "field 'ivDefence'", ImageView.class);
    activity.clOnekeyDefenceOn = Utils.findRequiredViewAsType(source, R.id.cl_onekey_defence_on, "field 'clOnekeyDefenceOn'", ConstraintLayout.class);
    activity.toggleOnekeyDefenceOn = Utils.findRequiredViewAsType(source, R.id.toggle_onekey_defence_on, "field 'toggleOnekeyDefenceOn'", CustomToggleButton.class);
    activity.clOnekeyDefenceOff = Utils.findRequiredViewAsType(source, R.id.cl_onekey_defence_off, "field 'clOnekeyDefenceOff'", ConstraintLayout.class);
    activity.toggleOnekeyDefenceOff = Utils.findRequiredViewAsType(source, R.id.toggle_onekey_defence_off, "field 'toggleOnekeyDefenceOff'", CustomToggleButton.class);
    activity.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DefenceActivity activity = this.activity;
    // A null reference means unbind has already run, so a second call throws rather than nulling
    // the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.tvActionBarTitle = null;
    activity.flActionBarLeft = null;
    activity.tvActionBarFunc = null;
    activity.ivDefence = null;
    activity.clOnekeyDefenceOn = null;
    activity.toggleOnekeyDefenceOn = null;
    activity.clOnekeyDefenceOff = null;
    activity.toggleOnekeyDefenceOff = null;
    activity.rvDevices = null;
  }
}
