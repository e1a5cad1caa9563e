/*
 * Connects the search screen's back area, search box and result list to DeviceModelSearchActivity
 * fields, and clears them again on unbind.
 */
package com.oblatix.app.moudle.devicemodelsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatix.shome.R;

public class DeviceModelSearchActivity_ViewBinding implements Unbinder {

    public DeviceModelSearchActivity target;

    public DeviceModelSearchActivity_ViewBinding(DeviceModelSearchActivity target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of the wrong class throws, and the
        // quoted field name goes into the error.
        target.flActionBarLeft = Utils.findRequiredViewAsType(source, R.id.fl_action_bar_left, "field 'flActionBarLeft'", FrameLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling the target first makes any repeat call throw "Bindings already cleared." instead
        // of clearing again.
        DeviceModelSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flActionBarLeft = null;
        target.etSearch = null;
        target.rvDevices = null;
    }
}
