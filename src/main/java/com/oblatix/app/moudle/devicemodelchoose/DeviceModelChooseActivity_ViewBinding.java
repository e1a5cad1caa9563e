/*
 * Connects the model-choice screen's title, back area, search box and result list to
 * DeviceModelChooseActivity fields, and later clears them. The constructor must run before unbind,
 * and unbind succeeds only once.
 */
package com.oblatix.app.moudle.devicemodelchoose;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceModelChooseActivity_ViewBinding implements Unbinder {

    public DeviceModelChooseActivity target;

    public DeviceModelChooseActivity_ViewBinding(DeviceModelChooseActivity target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has another class, so the layout
        // must provide all four.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is nulled before the fields are cleared, so a second unbind finds null and
        // throws.
        DeviceModelChooseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.flActionBarLeft = null;
        target.etSearch = null;
        target.rvDevices = null;
    }
}
