/*
 * Connects the device-detail screen's views to the matching fields of a DeviceDetailActivity, and
 * later releases them. The constructor looks up each field's view by id under the given root view
 * and stores it straight on the activity. unbind drops the link to the activity and sets every one
 * of those fields back to null. It can succeed only once after construction; a second call throws.
 */
package com.oblatix.app.moudle.devicedetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and the first unbind; unbind treats null here as "already
     * cleared".
     */
    public DeviceDetailActivity target;

    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required: ButterKnife throws if source has no view with the id or the
        // view is not of the given class, and the quoted field name appears in that error. So the
        // layout behind source must contain all ten ids.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.clDeviceName = Utils.findRequiredViewAsType(source, R.id.cl_device_name, "field 'clDeviceName'", ConstraintLayout.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.clDeviceLocation = Utils.findRequiredViewAsType(source, R.id.cl_device_location, "field 'clDeviceLocation'", ConstraintLayout.class);
        target.tvDeviceLocation = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'tvDeviceLocation'", TextView.class);
        target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
        target.tvActivationTime = Utils.findRequiredViewAsType(source, R.id.tv_activation_time, "field 'tvActivationTime'", TextView.class);
        target.rvDeviceAttrs = Utils.findRequiredViewAsType(source, R.id.rv_device_attrs, "field 'rvDeviceAttrs'", RecyclerView.class);
        target.tvDeleteDevice = Utils.findRequiredViewAsType(source, R.id.tv_delete_device, "field 'tvDeleteDevice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local and the field nulled before the views are cleared, so
        // a repeated call sees null and throws instead of running twice.
        DeviceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object lives on; this
        // list must match the constructor's assignments whenever a field is added or removed.
        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.clDeviceName = null;
        target.tvDeviceName = null;
        target.clDeviceLocation = null;
        target.tvDeviceLocation = null;
        target.tvDeviceStatus = null;
        target.tvActivationTime = null;
        target.rvDeviceAttrs = null;
        target.tvDeleteDevice = null;
    }
}
