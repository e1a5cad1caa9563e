/*
 * Binds the gateway search screen's three views by id and sets them back to null in unbind. Each
 * lookup is required, so a missing id or a view of the wrong type throws in the constructor.
 * unbind rejects a second call because the first one clears target.
 */
package com.oblatix.app.moudle.deviceadd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceAddGatewayActivity_ViewBinding implements Unbinder {
  public DeviceAddGatewayActivity target;

  public DeviceAddGatewayActivity_ViewBinding(DeviceAddGatewayActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceAddGatewayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvCancel = null;
    target.rvDevices = null;
  }
}
