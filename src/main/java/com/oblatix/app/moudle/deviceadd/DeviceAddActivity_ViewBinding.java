/*
 * Connects DeviceAddActivity's @BindView fields to views in its layout. The constructor finds each
 * id in the source view, checks the view's type and assigns it to the matching field on the
 * target, and unbind sets all of them back to null. The binding holds the target only until unbind
 * runs, so a second unbind is rejected.
 */
package com.oblatix.app.moudle.deviceadd;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceAddActivity_ViewBinding implements Unbinder {
  public DeviceAddActivity target;

  public DeviceAddActivity_ViewBinding(DeviceAddActivity target, View source) {
    // Keeping target lets unbind reach the same activity later; unbind also uses it as its
    // already-cleared flag.
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type. A layout change that drops any of these ids
    // therefore breaks this constructor.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
    target.tvActionBarFunc = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_func, "field 'tvActionBarFunc'", TextView.class);
    target.wvManual = Utils.findRequiredViewAsType(source, R.id.wv_manual, "field 'wvManual'", WebView.class);
    target.tvStartNetwork = Utils.findRequiredViewAsType(source, R.id.tv_start_network, "field 'tvStartNetwork'", TextView.class);
    target.clDeviceAdding = Utils.findRequiredViewAsType(source, R.id.cl_device_adding, "field 'clDeviceAdding'", ConstraintLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'tvTimeCountDown'", TextView.class);
    target.clAddDeviceFailure = Utils.findRequiredViewAsType(source, R.id.cl_add_device_failure, "field 'clAddDeviceFailure'", ConstraintLayout.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.tvBack2Home = Utils.findRequiredViewAsType(source, R.id.tv_back2home, "field 'tvBack2Home'", TextView.class);
    target.cbConfirmMeshStatus = Utils.findRequiredViewAsType(source, R.id.cb_confirm_mesh_status, "field 'cbConfirmMeshStatus'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DeviceAddActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so each binding object supports exactly one unbind.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any code touching
    // these fields afterwards sees null.
    target.tvActionBarTitle = null;
    target.flActionBarLeft = null;
    target.tvActionBarFunc = null;
    target.wvManual = null;
    target.tvStartNetwork = null;
    target.clDeviceAdding = null;
    target.ivSearch = null;
    target.tvCancel = null;
    target.tvTimeCountDown = null;
    target.clAddDeviceFailure = null;
    target.tvRetry = null;
    target.tvBack2Home = null;
    target.cbConfirmMeshStatus = null;
  }
}
